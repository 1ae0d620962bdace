package app.following.ui

import app.analytics.FirebaseTracker

/**
 * Holds a reference to a [FirebaseTracker].
 */
class SenderHolder(val sender: FirebaseTracker)
