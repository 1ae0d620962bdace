/*
 * Turns the camera torch on or off and swaps the toggle's icon: ic_flashlight_off while the torch
 * is enabled, ic_flashlight_on otherwise.
 */
package app.selfie

import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class FlashToggleHandler(private val fragment: SelfieFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.cameraController.enableTorch(enabled)
        fragment.binding.flashToggle.setImageResource(
            if (enabled) R.drawable.ic_flashlight_off else R.drawable.ic_flashlight_on
        )
    }
}
