/*
 * Reports a single notifications_view event with default parameters through the held tracker each
 * time trackNotificationsView is called.
 */
package app.notifications

import app.analytics.EventParams
import app.analytics.FirebaseTracker
import app.analytics.TrackedEvent

class NotificationSenderHolder(
    val sender: FirebaseTracker,
) {
    fun trackNotificationsView() = sender.send(TrackedEvent("notifications_view", EventParams.Default()))
}
