package app.ui.pincode

import android.view.View
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

/**
 * Handles the loading visibility of the pin code screen.
 */
class LoadingVisibilityHandler(val fragment: SettingsPinCodeFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val isLoading = p1 as Boolean
        with(fragment) {
            binding.loadingOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
