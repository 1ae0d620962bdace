/*
 * Fills the placeholder row shown when the notifications list is empty. It sets a fixed icon,
 * title, subtitle and button label, and a button tap calls the stored retry action.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationsAdapter.LoadNextAction
import com.mylaps.eventapp.westminster.databinding.ItemNotificationLoadNextBinding
import com.mylaps.eventapp.westminster.R

class NotificationsEmptyViewHolder(
    binding: ItemNotificationLoadNextBinding,
    onRetry: LoadNextAction
) : RecyclerView.ViewHolder(binding.constraintLayout) {

    val onRetry: () -> Unit = onRetry

    init {
        binding.apply {
            // The this@ qualifier calls the stored property, because the constructor parameter of
            // the same name shadows it inside init.
            button.setOnClickListener { this@NotificationsEmptyViewHolder.onRetry() }
            icon.setImageResource(R.drawable.ic_notification_off)
            progress.setText(R.string.notifications_empty_title)
            message.setText(R.string.notifications_empty_subtitle)
            button.setText(R.string.notifications_empty_button)
        }
    }
}
