/*
 * Configures a finished-participant notification card, whose button opens an activity analysis.
 * All setup runs once in init. The button gets its label, plus text and background colours from
 * the event's primary colour that change when pressed. Its tap is bound through bindClickListener
 * to onTapAction, and the indicator icon takes the same primary tint.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationsAdapter.ParticipantFinishedClickAction
import app.ui.binding.ItemNotificationParticipantBinding
import app.ui.bindClickListener
import app.ui.createPressedColorStateList
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent

class AnalyzeViewHolder(
    val binding: ItemNotificationParticipantBinding,
    onTapAction: ParticipantFinishedClickAction
) : RecyclerView.ViewHolder(binding.cardView) {

    init {
        binding.button.apply {
            setText(R.string.general_analyze_activity)
            setTextColor(createPressedColorStateList(ActiveEvent.getPrimaryColor()))
            backgroundTintList = createPressedColorStateList(ActiveEvent.getPrimaryColor())
            bindClickListener(this@AnalyzeViewHolder, onTapAction)
        }
        binding.indicator.imageTintList = ActiveEvent.getPrimaryColorStateList()
    }
}
