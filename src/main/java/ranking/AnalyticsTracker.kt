/*
 * Wraps a FirebaseTracker and passes each tracked event to it unchanged.
 */
package ranking

import app.analytics.FirebaseTracker
import app.analytics.TrackedEvent

class AnalyticsTracker(val sender: FirebaseTracker) {
    fun track(event: TrackedEvent) {
        sender.logEvent(event)
    }
}
