package timeline.viewholder

import androidx.camera.core.c1_2
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import app.ui.binding.RoleTogglesBinding

class IndexedClickViewHolder(
    private val binding: RoleTogglesBinding,
    private val onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.asConstraintLayout_Base()), BindableViewHolder {

    override fun unbind() {
        // Clear the previous image
        c1_2.i(binding.volunteerToggleView, "binding.image", binding.volunteerToggleView)
        binding.volunteerToggleView.setImageDrawable(null)
    }

}
