package app

import ranking.AnalyticsTracker

/** The timeline's analytics: the view model, screen and its list items log their clicks through [analyticsTracker]. */
class TimelineTracker(val analyticsTracker: AnalyticsTracker) {
    val analytics get() = analyticsTracker
}
