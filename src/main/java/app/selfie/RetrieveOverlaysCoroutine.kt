/*
 * Fetches the overlay list and publishes it to overlaysData; a call that returns no data leaves
 * the previous value untouched.
 */
package app.selfie

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.SelfieRetrieveOverlaysContinuation
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

suspend fun SelfieViewModel.retrieveOverlays() {
    apiCall(SelfieRetrieveOverlaysContinuation(selfieRepository)).dataOrNull?.let {
        overlaysData.value = it
    }
}
