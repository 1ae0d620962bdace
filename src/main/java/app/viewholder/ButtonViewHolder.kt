package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.notifications.OfficialResultsClickAction
import app.ui.binding.CardRowBinding
import app.ui.bindClickListener
import app.ui.createPressedColorStateList
import eventapp.ActiveEvent

class ButtonViewHolder(
    val binding: CardRowBinding,
    onTapAction: OfficialResultsClickAction
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.actionButton.apply {
            setTextColor(createPressedColorStateList(ActiveEvent.getPrimaryColor()))
            backgroundTintList = createPressedColorStateList(ActiveEvent.getPrimaryColor())
            bindClickListener(this@ButtonViewHolder, onTapAction)
        }
        binding.image.imageTintList = ActiveEvent.getPrimaryColorStateList()
    }
}
