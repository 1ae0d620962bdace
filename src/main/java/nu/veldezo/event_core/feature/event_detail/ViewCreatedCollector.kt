/*
 * Runs when the fragment's view is created: it sets up the map, passes the scope to z_2.d and then
 * starts observing raceList.
 */
package nu.veldezo.event_core.feature.event_detail

import app.eventdetail.RaceMarkersFunction
import kotlinx.coroutines.CoroutineScope
import app.scope.z_2

class ViewCreatedCollector(val fragment: EventDetailBottomSheetFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setupMap()
        z_2.d(scope)

        // Observing with viewLifecycleOwner ties the observer to the view, so a recreated view
        // adds one fresh observer instead of stacking them.
        fragment.viewModel.raceList.observe(fragment.viewLifecycleOwner, RaceMarkersFunction(fragment))
    }
}
