/*
 * Wraps a single FirebaseTracker in a plain holder exposed as sender.
 */
package app.participants

import app.analytics.FirebaseTracker

class ParticipantSenderHolder(
    val sender: FirebaseTracker,
)
