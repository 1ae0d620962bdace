/*
 * Hands an image Uri to the view model by assigning it to uriData.
 */
package ie

import android.net.Uri
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel

class PublishImageCoroutine(
    private val model: SelfieActionViewModel,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        model.uriData.value = uri
    }
}
