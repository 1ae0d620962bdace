/*
 * Reports an event selection to the fragment's view model; the chosen event itself is discarded.
 */
package app.mireria

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

class OverviewEventSelected(
    private val fragment: MireRiaFragment,
) : kotlin.jvm.functions.Function1<Event, Unit> {
    override fun invoke(it: Event) {
        fragment.viewModel.onEventClicked()
    }
}
