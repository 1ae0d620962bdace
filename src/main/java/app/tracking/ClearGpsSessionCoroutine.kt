package app.tracking

import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel

internal class ClearGpsSessionCoroutine(
    private val model: GpsTrackingViewModel,
) {
    suspend operator fun invoke() {
        model.gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.deletePreferences()
    }
}
