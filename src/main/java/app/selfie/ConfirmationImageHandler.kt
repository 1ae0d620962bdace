/*
 * Switches the selfie screen between confirming a taken photo and the live camera preview,
 * depending on whether a bitmap is given.
 */
package app.selfie

import android.graphics.Bitmap
import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class ConfirmationImageHandler(private val fragment: SelfieFragment) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        with(fragment) {
            // A null bitmap means no photo is waiting for confirmation. The camera is rebound only
            // when permission is granted, but the confirmation container is hidden either way.
            if (bitmap != null) {
                // Show photo for confirmation
                binding.confirmationContainer.image.setImageBitmap(
                    bitmap
                )

                binding.confirmationContainer.root.isVisible = true

                // Disable camera
                cameraController.cameraProvider?.unbindAll()
            } else {
                // Hide confirmation
                if (hasCameraPermission()) cameraController.bindCamera()
                binding.confirmationContainer.root.isVisible = false
            }
        }
    }
}
