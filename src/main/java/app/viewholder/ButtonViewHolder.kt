/*
 * Configures the official-results notification card once at construction. The action button's text
 * and background use pressed-state colour lists built from the event's primary colour. Its tap
 * goes to onTapAction through bindClickListener, and the image takes the primary tint; no label is
 * set here.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationsAdapter.OfficialResultsClickAction
import com.mylaps.eventapp.westminster.databinding.ItemNotificationOfficialResultsBinding
import app.ui.bindClickListener
import app.ui.createPressedColorStateList
import eventapp.ActiveEvent

class ButtonViewHolder(
    val binding: ItemNotificationOfficialResultsBinding,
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
