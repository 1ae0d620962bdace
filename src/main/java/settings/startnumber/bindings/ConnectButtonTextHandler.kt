/*
 * Boolean callback that sets the label on the start number fragment's connect button.
 */
package settings.startnumber.bindings

import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class ConnectButtonTextHandler(
    private val fragment: SettingsEditProfileStartNumberFragment
) : (Boolean) -> Unit {
    /**
     * True shows the general finish label; false shows the start number connect label.
     */
    override fun invoke(finishedState: Boolean) {
        fragment.binding.connectButton.setText(
            if (finishedState) R.string.general_finish else R.string.profile_setup_start_number_connect
        )
    }
}
