/*
 * Hands a newly captured bitmap to the view model for processing, together with the fragment's
 * context and the lens in use.
 */
package app.selfie

import android.graphics.Bitmap
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class ImageCapturedHandler(private val fragment: SelfieFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        fragment.selfieViewModel.processPhoto(
            bitmap = bitmap,
            context = fragment.requireContext(),
            camera = fragment.cameraController.lens
        )
    }
}
