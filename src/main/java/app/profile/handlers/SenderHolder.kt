/*
 * Holds one FirebaseTracker in a read-only sender property.
 */
package app.profile.handlers

import app.analytics.FirebaseTracker

class SenderHolder(
    val sender: FirebaseTracker
)
