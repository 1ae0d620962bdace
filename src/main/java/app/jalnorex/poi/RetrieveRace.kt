package app.jalnorex.poi

import ext.handleResponse
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexViewModel

/** Loads the race with the given id through the view model's repository. */
class RetrieveRace(val viewModel: JalnoRexViewModel, val raceId: Long) {
    suspend fun invoke() {
        val response = viewModel.repository.retrieveRace(raceId)
        handleResponse(response)
    }
}
