/*
 * Mirrors a Boolean into the confirm button's enabled state on the given fragment's binding
 * whenever invoked.
 */
package app.profile.startnumber

import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment

class ButtonEnabledListener(private val fragment: ProfileStartNumberBottomSheetFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.binding.confirm.isEnabled = enabled
    }
}
