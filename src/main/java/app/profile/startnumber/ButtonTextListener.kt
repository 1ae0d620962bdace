/*
 * Relabels the fragment's confirm button each time it is invoked: true picks the general finish
 * string, false picks the start-number connect string.
 */
package app.profile.startnumber

import com.mylaps.eventapp.westminster.R

import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment

class ButtonTextListener(private val fragment: ProfileStartNumberBottomSheetFragment) : (Boolean) -> Unit {
    override fun invoke(hasEventSettings: Boolean) {
        fragment.binding.confirm.setText(
            if (hasEventSettings) {
                R.string.general_finish
            } else {
                R.string.profile_setup_start_number_connect
            }
        )
    }
}
