/*
 * A suspend lambda that ignores its coroutine scope and calls deletePreferences on the
 * live-tracking session DAO reached through the view model.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel

internal class ClearGpsSessionCoroutine(
    private val model: GpsTrackingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.deletePreferences()
    }
}
