package holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindClickListener
import com.mylaps.eventapp.westminster.databinding.ItemTimelineHeaderButtonBinding

/** A button of the timeline's header; [onClick] gets the button's position. */
class ButtonViewHolder(
    val binding: ItemTimelineHeaderButtonBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        bindClickListener(binding.button, onClick)
    }
}
