/*
 * Sends one named event per header button through the FirebaseTracker, each with default
 * parameters; only the event name tells the three apart.
 */
package timeline

import app.analytics.EventParams
import app.analytics.FirebaseTracker
import app.analytics.TrackedEvent

/** The timeline's header button clicks, sent to analytics by [sender]. */
class TimelineAnalytics(val sender: FirebaseTracker) {

    fun trackRankingClick() = sender.send(TrackedEvent("timeline_click_ranking", EventParams.DefaultEvent()))

    fun trackSelfieClick() = sender.send(TrackedEvent("timeline_click_selfie", EventParams.DefaultEvent()))

    fun trackRegistrationsClick() = sender.send(TrackedEvent("timeline_click_registrations", EventParams.DefaultEvent()))
}
