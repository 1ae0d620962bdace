/*
 * Configures the notification card for a participant who has started, with a live-tracking button.
 * The button's label, pressed-state primary colours and click binding to onTapAction are applied
 * inside applyForFeature. That call names Feature.LIVE_TRACKING and sets applyVisibility to true.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationsAdapter.ParticipantStartedClickAction
import extensions.applyForFeature
import app.ui.binding.ItemNotificationParticipantBinding
import app.ui.bindClickListener
import app.ui.createPressedColorStateList
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.global.Feature

class LiveTrackingItemViewHolder(
    val binding: ItemNotificationParticipantBinding,
    onTapAction: ParticipantStartedClickAction
) : RecyclerView.ViewHolder(binding.cardView) {

    init {
        binding.button.applyForFeature(
            Feature.LIVE_TRACKING,
            applyVisibility = true
        ) {
            setText(R.string.general_live_tracking)
            setTextColor(createPressedColorStateList(ActiveEvent.getPrimaryColor()))
            backgroundTintList = createPressedColorStateList(ActiveEvent.getPrimaryColor())
            bindClickListener(this@LiveTrackingItemViewHolder, onTapAction)
        }
        // The indicator is tinted outside the feature block, so this line runs unconditionally.
        binding.indicator.imageTintList = ActiveEvent.getPrimaryColorStateList()
    }
}
