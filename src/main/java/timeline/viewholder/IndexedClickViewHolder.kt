package timeline.viewholder

import coil.clear
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import app.ui.binding.RoleTogglesBinding

class IndexedClickViewHolder(
    private val binding: RoleTogglesBinding,
    private val onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.asConstraintLayout_Base()), BindableViewHolder {

    override fun unbind() {
        // Clear the previous image
        binding.volunteerToggleView.clear()
        binding.volunteerToggleView.setImageDrawable(null)
    }

}
