package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import app.ext.toBundle
import nu.veldezo.shared.analytics.Analytics

class FirebaseTracker(private val analytics: FirebaseAnalytics) {
    /** The Firebase instance events go to, for what the tracker doesn't send itself (user properties). */
    val firebaseAnalytics: FirebaseAnalytics get() = analytics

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

    fun track(event: TrackedEvent) = logEvent(event)
}
