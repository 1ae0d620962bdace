package app.notifications

import app.analytics.FirebaseTracker

class NotificationSenderHolder(
    val sender: FirebaseTracker,
)
