/*
 * Exposes the race list from the local DAO as LiveData. It also starts one network retrieval of
 * the active event's races, with route and timelines, when it is created.
 */
package nu.veldezo.event_core.feature.program

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.ext.apiCall
import app.repository.coroutines.retrieveRacesWithRoute
import eventapp.ActiveEvent
import app.repository.coroutines.RaceRepository
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import app.program.SenderHolder

class ProgramViewModel @ViewModelInject constructor(
    private val raceRepository: RaceRepository,
    val actions: SenderHolder
) : BaseViewModel() {

    /**
     * This comes from the database, not from the network call, so observers get stored data at
     * once.
     */
    val races: LiveData<List<Race>> = raceRepository.raceDao.observeRaces()

    init {
        // Runs once for each ViewModel and is cancelled when it is cleared.
        viewModelScope.launch {
            apiCall { raceRepository.retrieveRacesWithRoute(ActiveEvent.raceId, "route,timelines", true) }
        }
    }
}
