/*
 * Stores a received image Uri in the view model's savedUriData holder.
 */
package app.selfie

import android.net.Uri
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

class ImageUriHandler(private val model: SelfieViewModel) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        model.savedUriData.value = uri
    }
}
