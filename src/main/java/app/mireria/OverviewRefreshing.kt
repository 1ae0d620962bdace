/*
 * Mirrors the overview loading flag onto the swipe-refresh indicator, showing it while true and
 * hiding it when false.
 */
package app.mireria

import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

class OverviewRefreshing(
    private val fragment: MireRiaFragment,
) : kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.binding.swipeRefresh.setRefreshing(it)
    }
}
