/*
 * Holds the state of the timetable screen, keyed by raceId. Setting raceId switches race and
 * timetable onto the repositories' streams for that id. raceStart and routePoints are derived from
 * race. isLoading starts as true and becomes false once the timetable fetch returns.
 */
package nu.veldezo.event_core.feature.timetable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.repository.coroutines.RaceRepository
import app.repository.coroutines.retrieveRace
import kotlinx.coroutines.flow.map
import app.repository.coroutines.TimetableRepository
import app.timetable.SenderHolder
import kotlinx.coroutines.launch

class TimetableViewModel(
    private val raceRepository: RaceRepository,
    private val timetableRepository: TimetableRepository,
    private val senderHolder: SenderHolder,
) : BaseViewModel() {
    val raceId = MutableLiveData<Long>()

    private val _isLoading = MutableLiveData(true)
    override val isLoading = _isLoading

    fun retrieveRace(raceId: Long) {
        viewModelScope.launch {
            // Any exception from the fetch is caught and dropped, so race just keeps showing what
            // getRace emits.
            runCatching { raceRepository.retrieveRace(raceId) }
        }
    }

    fun retrieveTimetable(raceId: Long) {
        viewModelScope.launch {
            timetableRepository.retrieveTimetable(raceId)
            // Reached only if retrieveTimetable returns normally; viewModelScope runs this on the
            // main thread, so a direct value set is allowed.
            _isLoading.value = false
        }
    }

    val race = raceId.switchMap { raceRepository.getRace(it) }

    /**
     * Holds the race's name, or null while no race is available.
     */
    val raceStart = race.map { it?.name }

    /**
     * A null race gives two empty lists, so the map observer adds an empty polyline.
     */
    val routePoints = race.map {
        Pair(it?.getRouteLatLngs() ?: listOf(), it?.timelines ?: listOf())
    }

    /**
     * Reads the cached timetable for the id; a missing cache row or null items list becomes an
     * empty list.
     */
    val timetable = raceId.switchMap { id -> timetableRepository.timetableCacheDao.observeRace(id).map { it?.items.orEmpty() }.asLiveData() }
}
