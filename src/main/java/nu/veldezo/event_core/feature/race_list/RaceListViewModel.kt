package nu.veldezo.event_core.feature.race_list

import androidx.lifecycle.LiveData
import nu.veldezo.event_core.data.model.Race
import app.repository.coroutines.RaceRepository
import base.BaseViewModel

class RaceListViewModel(raceRepository: RaceRepository) : BaseViewModel() {
    val races: LiveData<List<Race>> = raceRepository.raceDao.observeRaces()
}
