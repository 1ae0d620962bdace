package timeline.viewholder

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiLayoutBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent

class TintedViewHolder(
    val binding: MultiLayoutBinding,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {

    init {
        setItemClickListener(listener)

        // Set theme colors
        (binding.icon as ImageView).backgroundTintList = ActiveEvent.secondaryColorStateList
    }
}
