package app

import ranking.AnalyticsTracker

/** The timeline's analytics: the view model logs its clicks through [analyticsTracker]. */
class TimelineTracker(val analyticsTracker: AnalyticsTracker)
