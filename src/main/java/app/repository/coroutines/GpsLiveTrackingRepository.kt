package app.repository.coroutines

import app.dao.PreferenceDao
import app.event.cache.GpsLiveTrackingSession
import nu.veldezo.event_core.data.model.GpsSessionState

/**
 * Repository for pausing and starting the stored GPS live tracking session.
 */
class GpsLiveTrackingRepository(
    val gpsLiveTrackingSessionDao: PreferenceDao,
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

    /** The session ended: the stored session is removed. */
    suspend fun finishSession() {
        gpsLiveTrackingSessionDao.deletePreferences()
    }
}
