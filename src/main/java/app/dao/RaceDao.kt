package app.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.data.model.RaceUpdate
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Race

interface RaceDao {
    fun observeRace(id: Long): LiveData<Race>

    suspend fun getRaceById(id: Long): Race?

    fun observeRaces(): LiveData<List<Race>>

    /** The race that is under way, null when none is */
    fun listenForActiveRace(): LiveData<Race?> = observeRaces().map { races -> races.firstOrNull { it.state == RaceState.DURING } }

    suspend fun getAllRaces(): List<Race>

    suspend fun insertRace(race: Race)

    suspend fun insertRaces(races: List<Race>)

    suspend fun updateRace(update: RaceUpdate)

    suspend fun deleteAll()

    suspend fun deleteRacesNotIn(raceIds: List<Long>)

    /** Stores [races]: [clear] empties the table first, else [force] drops the stored races that are not among them */
    suspend fun replaceRaces(clear: Boolean, force: Boolean, races: List<Race>) {
        if (clear) deleteAll() else if (force) deleteRacesNotIn(races.map { it.id })
        insertRaces(races)
    }

    /** Stores [race] whole when [force] or new, else only its changing fields; [clear] empties the table first */
    suspend fun upsertRace(clear: Boolean, force: Boolean, race: Race) {
        if (clear) deleteAll()
        if (force || getRaceById(race.id) == null) {
            insertRace(race)
        } else {
            updateRace(
                RaceUpdate(
                    race.id, race.name, race.start, race.distance, race.state, race.route, race.timelines,
                    race.hasGpsTimelines
                )
            )
        }
    }
}
