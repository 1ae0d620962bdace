/*
 * Configures the notification card for a participant who passed a point, with a live-tracking
 * button. The setup matches the started-participant card, except that the click is typed
 * ParticipantPassedClickAction. The label, pressed-state primary colours and click binding sit
 * inside applyForFeature for Feature.LIVE_TRACKING with applyVisibility set.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationsAdapter.ParticipantPassedClickAction
import extensions.applyForFeature
import app.ui.binding.ItemNotificationParticipantBinding
import app.ui.bindClickListener
import app.ui.createPressedColorStateList
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.global.Feature

class LiveTrackingViewHolder(
    val binding: ItemNotificationParticipantBinding,
    onTapAction: ParticipantPassedClickAction
) : RecyclerView.ViewHolder(binding.cardView) {

    init {
        binding.button.applyForFeature(
            Feature.LIVE_TRACKING,
            applyVisibility = true
        ) {
            setText(R.string.general_live_tracking)
            setTextColor(createPressedColorStateList(ActiveEvent.getPrimaryColor()))
            backgroundTintList = createPressedColorStateList(ActiveEvent.getPrimaryColor())
            bindClickListener(this@LiveTrackingViewHolder, onTapAction)
        }
        // Tinted outside the feature block, so the indicator is coloured whatever that block does.
        binding.indicator.imageTintList = ActiveEvent.getPrimaryColorStateList()
    }
}
