/*
 * Forwards analytics to Firebase: each event's parameters are written into a fresh Bundle, and the
 * user id is passed through unchanged.
 */
package nu.veldezo.shared.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** [Analytics] sent to Firebase Analytics. */
class FirebaseAnalyticsService(private val firebaseAnalytics: FirebaseAnalytics) : Analytics {
    override fun logEvent(name: String, params: Bundle.() -> Unit) {
        // params runs with the new Bundle as its receiver, so callers fill it with put calls in a
        // lambda.
        firebaseAnalytics.logEvent(name, Bundle().apply(params))
    }

    override fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }
}
