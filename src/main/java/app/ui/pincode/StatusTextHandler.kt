package app.ui.pincode

import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

/**
 * Handles the status text of the pin code screen.
 */
class StatusTextHandler(val fragment: SettingsPinCodeFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val statusResId = p1 as Int
        with(fragment) {
            binding.statusText.text = getString(statusResId)
        }
    }
}
