/*
 * Enables or disables the GPS start button from a Boolean and swaps its background tint to match.
 */
package app.tracking

import androidx.core.content.ContextCompat
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class GpsButtonEnabledObserver(
    private val fragment: TrackingMapFragment,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        val button = fragment.binding.start
        // Acts only when the value differs from the button's current state, so repeated equal
        // values do not fetch colour lists or reset the tint again.
        if (enabled != button.isEnabled) {
            button.isEnabled = enabled
            // The tint is chosen after isEnabled is written, so it follows the new state.
            button.backgroundTintList = if (button.isEnabled) ContextCompat.getColorStateList(
                fragment.requireContext(),
                R.color.gps_disabled
            ) else ContextCompat.getColorStateList(
                fragment.requireContext(),
                R.color.color_on_background_24
            )
        }
    }
}
