/*
 * Wraps a single FirebaseTracker in a plain holder exposed as sender.
 */
package app.mireria

import app.analytics.FirebaseTracker

class OverviewSenderHolder(
    val sender: FirebaseTracker,
)
