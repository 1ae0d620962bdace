/*
 * Keeps races and per-race points of interest in local tables, fills the POI cache from the
 * markers API and exposes stored races as LiveData.
 */
package app.repository.coroutines

import androidx.lifecycle.LiveData
import app.api.RaceApi
import app.dao.PoiCacheDao
import app.dao.RaceDao
import app.ext.apiCall
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race

class RaceRepository(
    internal val api: RaceApi,
    internal val raceDao: RaceDao,
    internal val poiCacheDao: PoiCacheDao
) {

    /**
     * The deletes run in order, so a failure in the first leaves the POI cache untouched.
     */
    suspend fun clearCache() {
        raceDao.deleteAll()
        poiCacheDao.deleteAll()
    }

    fun getRace(raceId: Long): LiveData<Race> = raceDao.observeRace(raceId)

    suspend fun retrievePois(raceId: Long) = apiCall {
        // The request carries both the given race id and the active event's raceId, but the cache
        // entry is keyed by the given race id only.
        api.getRaceMarkers(raceId, ActiveEvent.raceId).also {
            poiCacheDao.savePoiCache(PoiCache(raceId = raceId, pois = it))
        }
    }

    companion object {
        /**
         * Declared as an extension inside the companion, so callers need a repository receiver,
         * and it calls retrieveRaces with the active event's raceId inside apiCall.
         */
        @JvmStatic
        suspend fun RaceRepository.runWithTimestamp() =
            apiCall { retrieveRaces(ActiveEvent.raceId) }
    }

}
