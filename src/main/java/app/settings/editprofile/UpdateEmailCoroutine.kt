/*
 * Submits the entered email as a one-field profile update and publishes the returned Profile plus
 * a navigation event on success.
 */
package app.settings.editprofile

import app.ext.dataOrNull
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

private suspend fun SettingsEditProfileViewModel.updateEmail() {
    startLoading()

    val email = mutableEmail.value!!
    val resource = profileRepository.updateProfile(
        mapOf(Pair("email", email))
    )
    val profileOrNull = resource.dataOrNull<Profile>()
    // With no Profile in the response, neither the result nor navigation is set, but loading still
    // stops.
    if (profileOrNull != null) {
        updateResult.value = profileOrNull
        navigationEvent.value = true
    }

    stopLoading()
}
