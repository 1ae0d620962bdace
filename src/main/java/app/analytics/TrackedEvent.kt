/*
 * Pairs an event name with its parameters and the providers it goes to.
 */
package app.analytics

import nu.veldezo.shared.analytics.Analytics

class TrackedEvent(
    val name: String,
    val params: EventParams,
) {
    val providers = listOf(
        Analytics.Provider.FIREBASE,
    )
}
