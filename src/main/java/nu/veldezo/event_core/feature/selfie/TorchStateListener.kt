/*
 * Given a bound camera, it resets the torch state to off and shows the torch button only when the
 * camera has a flash unit.
 */
package nu.veldezo.event_core.feature.selfie

import androidx.camera.core.Camera
import androidx.core.view.isVisible

class TorchStateListener(private val fragment: SelfieFragment) : (Camera) -> Unit {
    override fun invoke(camera: Camera) {
        fragment.selfieViewModel.torchEnabledData.value = false
        fragment.binding.buttonToggleTorch.isVisible = camera.cameraInfo.hasFlashUnit()
    }
}
