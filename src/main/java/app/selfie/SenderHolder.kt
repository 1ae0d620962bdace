package app.selfie

import app.analytics.FirebaseTracker

class SenderHolder(
    val sender: FirebaseTracker
)
