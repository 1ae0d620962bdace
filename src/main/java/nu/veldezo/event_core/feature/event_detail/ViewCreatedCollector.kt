package nu.veldezo.event_core.feature.event_detail

import app.eventdetail.RaceMarkersFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class ViewCreatedCollector(val fragment: EventDetailBottomSheetFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setupMap()
        scope.ensureActive()

        fragment.viewModel.raceList.observe(fragment.viewLifecycleOwner, RaceMarkersFunction(fragment))
    }
}
