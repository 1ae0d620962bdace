package notifications

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post in the notification channel [channelId]: notifications are on for the app and,
 * from Android 8, the channel's importance is not NONE.
 */
fun NotificationManagerCompat.isChannelEnabled(channelId: String): Boolean {
    if (!areNotificationsEnabled()) return false
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
    val channel = getNotificationChannel(channelId) ?: return true
    return channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
}

/** Reads the app's notification settings for the settings screens. */
class NotificationHelper(context: Context) {

    private val manager = NotificationManagerCompat.from(context)

    fun isChannelEnabled(channelId: String): Boolean = manager.isChannelEnabled(channelId)
}
