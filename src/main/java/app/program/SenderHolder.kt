/*
 * Holds one FirebaseTracker, kept read-only in the sender property.
 */
package app.program

import app.analytics.FirebaseTracker

class SenderHolder(
    val sender: FirebaseTracker
)
