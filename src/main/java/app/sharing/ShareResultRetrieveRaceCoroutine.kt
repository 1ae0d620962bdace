/*
 * Fetches the race by id while loadingState is true, then clears the flag. The returned data is
 * not kept here.
 */
package app.sharing

import ext.dataOrNull
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

suspend fun ShareResultViewModel.retrieveRace(raceId: Long) {
    loadingState.value = true

    raceRepository.getRace(raceId).dataOrNull()

    loadingState.value = false
}
