package app.repository.coroutines

import app.dao.PreferenceDao
import app.event.cache.GpsLiveTrackingSession
import nu.veldezo.event_core.data.model.GpsSessionState

/**
 * Repository for pausing and starting the stored GPS live tracking session.
 */
internal class GpsLiveTrackingRepository(
    private val gpsLiveTrackingSessionDao: PreferenceDao<GpsLiveTrackingSession>,
) {

    suspend fun pauseSession() {
        gpsLiveTrackingSessionDao.getPreferences()?.run {
            gpsLiveTrackingSessionDao.savePreferences(copy(state = GpsSessionState.Paused))
        }
    }

    suspend fun startSession() {
        gpsLiveTrackingSessionDao.getPreferences()?.run {
            gpsLiveTrackingSessionDao.savePreferences(copy(state = GpsSessionState.Started))
        }
    }

}
