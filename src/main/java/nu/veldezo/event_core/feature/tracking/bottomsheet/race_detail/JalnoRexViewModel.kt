/*
 * Loads a race by the raceId navigation argument, derives its statistics and looks up its
 * point-of-interest cache, all as LiveData. Unless raceId is -1, init also asks the repository to
 * retrieve the race while the loading flag is raised.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import eventapp.ActiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStats
import app.repository.coroutines.RaceRepository
import app.repository.coroutines.retrieveRace
import base.BaseViewModel

/**
 * View model that exposes a race, its statistics and its PoI cache
 */
@HiltViewModel
class JalnoRexViewModel @Inject constructor(
    handle: SavedStateHandle,
    val raceRepository: RaceRepository
) : BaseViewModel() {

    val args = JalnoRexBottomSheetFragmentArgs.fromSavedStateHandle(handle)

    val race: LiveData<Race> = raceRepository.getRace(args.raceId)
    /**
     * A null race or null statistics yields an empty RaceStats, so observers never receive null
     * here.
     */
    val raceStats = race.map { race -> race?.statistics ?: RaceStats() }
    /**
     * The cache is looked up by both the argument's raceId and the active event's raceId.
     */
    val poiCache: LiveData<PoiCache?> = raceRepository.poiCacheDao.getByRaceAndEvent(args.raceId, ActiveEvent.raceId)

    init {
        // A raceId of -1 skips the retrieval, and loading is never started.
        if (args.raceId != -1L) {
            startLoading()
            viewModelScope.launch {
                // Loading is stopped on both success and failure; the retrieval result is not
                // used, so the race reaches the view only through the race LiveData.
                runCatching { raceRepository.retrieveRace(args.raceId) }
                    .onSuccess { stopLoading() }
                    .onFailure { stopLoading() }
            }
        }
    }
}
