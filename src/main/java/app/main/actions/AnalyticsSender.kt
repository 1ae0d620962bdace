package app.main.actions

import app.analytics.FirebaseTracker
import nu.veldezo.shared.analytics.Analytics

class AnalyticsSender(val sender: FirebaseTracker)

/** Sets the user property [name] to [value] with each of [providers] (null removes it). */
fun AnalyticsSender.setUserProperty(name: String, value: String?, providers: List<Analytics.Provider> = listOf(Analytics.Provider.FIREBASE)) {
    if (Analytics.Provider.FIREBASE in providers) {
        sender.firebaseAnalytics.setUserProperty(name, value)
    }
}
