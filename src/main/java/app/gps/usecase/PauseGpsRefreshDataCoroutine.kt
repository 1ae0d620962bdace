/*
 * Re-fetches the last passing for the pause use case and discards the result.
 */
package app.gps.usecase

import app.ext.dataOrNull
import kotlinx.coroutines.coroutineScope

private suspend fun PauseGpsLiveTrackingSessionUseCase.refreshData() {
    coroutineScope {
        passingRepository.retrieveLast().dataOrNull() // Load passing data again
    }
}
