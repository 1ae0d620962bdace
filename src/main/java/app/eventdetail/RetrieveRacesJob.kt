/*
 * Loads an event's races through the view model's race repository, passing the fixed arguments
 * route and false, and emits the list into the given LiveData scope.
 */
package app.eventdetail

import androidx.lifecycle.LiveDataScope
import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieveRacesWithRoute
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel

class RetrieveRacesJob(
    private val viewModel: EventDetailViewModel,
    private val eventId: Long,
) {
    suspend fun retrieve(
        raceData: LiveDataScope<List<Race>>,
    ) {
        // A null from dataOrNull skips the emit, so observers keep whatever race list they already
        // had.
        apiCall { viewModel.raceRepository.retrieveRacesWithRoute(eventId, "route", false) }
            .dataOrNull()?.let {
                raceData.emit(it)
            }
    }
}
