package ranking

import app.analytics.FirebaseTracker

class AnalyticsTracker(val sender: FirebaseTracker) {
}
