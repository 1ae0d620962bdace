/*
 * Wraps a FirebaseTracker and forwards each send call to it unchanged.
 */
package shortcut

import app.analytics.FirebaseTracker
import app.analytics.TrackedEvent

class ShortcutTrackerHolder(val sender: FirebaseTracker) {
    fun send(event: TrackedEvent) = sender.send(event)
}
