/*
 * Wraps a FirebaseTracker so it can be passed around as a single value.
 */
package app.settings.editprofile

import app.analytics.FirebaseTracker

class SenderHolder(
    val sender: FirebaseTracker,
)
