/*
 * Exposes the race list to the UI by handing out the repository DAO's LiveData directly.
 */
package nu.veldezo.event_core.feature.race_list

import androidx.lifecycle.LiveData
import nu.veldezo.event_core.data.model.Race
import app.repository.coroutines.RaceRepository
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RaceListViewModel @Inject constructor(raceRepository: RaceRepository) : BaseViewModel() {
    /**
     * Set once at construction; this ViewModel passes the list through without mapping or
     * filtering.
     */
    val races: LiveData<List<Race>> = raceRepository.raceDao.observeRaces()
}
