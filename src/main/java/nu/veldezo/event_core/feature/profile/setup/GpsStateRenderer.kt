/*
 * Redraws the GPS setup page from one GpsStatus: text, tints, message and button all come from the
 * status, so each call fully replaces what the previous status showed.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

class GpsStateRenderer(
    private val fragment: ProfileSetupGpsFragment
) : Function1<ProfileSetupGpsViewModel.GpsStatus, Unit> {
    override fun invoke(status: ProfileSetupGpsViewModel.GpsStatus) {
        val binding = fragment.binding
        binding.statusText.setText(status.statusTextRes)
        val statusTint = ColorStateList.valueOf(
            ContextCompat.getColor(fragment.requireContext(), status.colorRes)
        )
        statusTint.apply {
            binding.icon.imageTintList = this
            binding.indicator.imageTintList = this
        }
        binding.message.setText(status.descriptionRes)
        binding.connectButton.apply {
            setText(status.buttonTextRes)
            // setOnClickListener replaces the prior listener, so a click runs only the latest
            // status's action.
            setOnClickListener { status.buttonAction() }
        }
        // Hidden only in the AllSetUp state.
        binding.skipButton.isVisible = status !is ProfileSetupGpsViewModel.GpsStatus.AllSetUp
    }
}
