/*
 * Sends the saved country code as a one-field profile update. When the response yields a Profile,
 * it publishes that profile and raises the navigation event, with loading shown around the
 * request.
 */
package app.settings.editprofile

import app.ext.dataOrNull
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

/**
 * Update country
 */
private suspend fun SettingsEditProfileViewModel.updateCountry() {
    startLoading()

    // A null saved result throws here, after loading has started but before any request is sent.
    val saveResult = saveResultState.value!!
    val resource = profileRepository.updateProfile(
        mapOf(Pair("country", saveResult.code))
    )
    val profileOrNull = resource.dataOrNull<Profile>()
    if (profileOrNull != null) {
        updateResult.value = profileOrNull
        navigationEvent.value = true
    }

    stopLoading()
}
