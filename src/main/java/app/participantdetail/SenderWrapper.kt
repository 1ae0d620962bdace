/*
 * Holds a Firebase tracker reference; the class adds no behaviour of its own.
 */
package app.participantdetail

import app.analytics.FirebaseTracker

class SenderWrapper(
    val sender: FirebaseTracker,
) {
}
