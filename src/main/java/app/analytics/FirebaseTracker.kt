package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import app.ext.toBundle
import nu.veldezo.shared.analytics.Analytics

class FirebaseTracker(private val analytics: FirebaseAnalytics) {
    fun logEvent(event: TrackedEvent) {
        if (Analytics.Provider.FIREBASE !in event.providers) return
        analytics.logEvent(
            event.name,
            event.params.toMap()
                .filterValues { it != null }
                .toBundle(),
        )
    }

    fun send(event: TrackedEvent) = logEvent(event)
}
