/*
 * Stores a received image Uri in the view model's tempUriData holder.
 */
package app.selfie

import android.net.Uri
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

class PickedUriHandler(private val model: SelfieViewModel) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        model.tempUriData.value = uri
    }
}
