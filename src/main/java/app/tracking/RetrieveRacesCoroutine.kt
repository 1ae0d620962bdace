/*
 * Loads the active race's data, with route and timelines, from the race repository inside the view
 * model's API-call wrapper.
 */
package app.tracking

import eventapp.ActiveEvent
import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.RetrieveRacesWithRouteSuspend
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

// Fetches the races including their route and timelines.
suspend fun TrackingViewModel.retrieveRaces() {
    // The value from dataOrNull is neither returned nor stored here.
    apiCall(
        RetrieveRacesWithRouteSuspend(raceRepository, ActiveEvent.getRaceId(), "route,timelines", true)
    ).dataOrNull()
}
