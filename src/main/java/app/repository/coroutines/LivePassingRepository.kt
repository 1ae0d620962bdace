/*
 * Replaces the stored live passings with the latest list for the active event and sends GPS
 * passings to the server, both through apiCall.
 */
package app.repository.coroutines

import app.api.GpsPassingApi
import app.api.LivePassingApi
import app.dao.LivePassingDao
import app.dao.ParticipantDao
import app.ext.apiCall
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.GpsPassing

class LivePassingRepository(
    internal val livePassingDao: LivePassingDao,
    private val participantDao: ParticipantDao,
    private val livePassingApi: LivePassingApi,
    private val gpsTrackingApi: GpsPassingApi
) {

    suspend fun retrieveLast() = apiCall {
        // The table keeps only the latest fetch, since it is emptied before the new list is saved,
        // which drops passings missing from the new list.
        livePassingApi.getLastPassings(ActiveEvent.raceId).also { passings ->
            livePassingDao.deleteAll()

            livePassingDao.saveAll(passings)
            // The list has one participant per passing, so a participant with several passings
            // appears several times in it.
            participantDao.saveOrUpdate(passings.map { it.participant })
        }
    }

    suspend fun sendGpsPassing(passing: GpsPassing) = apiCall {
        gpsTrackingApi.addPassing(passing)
    }

}
