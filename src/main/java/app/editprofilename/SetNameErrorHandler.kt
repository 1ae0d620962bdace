/*
 * Passes a nullable error value straight to the fragment's first-name field; the last-name field
 * never receives it.
 */
package app.editprofilename

import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment

class SetNameErrorHandler(
    private val fragment: SettingsEditProfileNameFragment
) : (Int?) -> Unit {

    override fun invoke(it: Int?) {
        fragment.binding.firstName.setError(it)
    }
}
