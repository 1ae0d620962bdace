/*
 * Sends the chosen birth date to the profile repository as a one-field update. When a Profile
 * comes back, it is published along with a navigation event, and loading is stopped either way.
 */
package app.settings.editprofile

import app.ext.dataOrNull
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

private suspend fun SettingsEditProfileViewModel.updateDateOfBirth() {
    startLoading()

    val birthDate = mutableBirthDate.value!!
    // The date is sent as year-month-day with zero padding, so 7 March 1990 becomes "1990-03-07".
    val formattedDate = birthDate.format(
        DateTimeFormatter.ofPattern("yyyy-MM-dd")
    )
    val resource = profileRepository.updateProfile(
        mapOf(Pair("date_of_birth", formattedDate))
    )
    val profileOrNull = resource.dataOrNull<Profile>()
    if (profileOrNull != null) {
        updateResult.value = profileOrNull
        navigationEvent.value = true
    }

    stopLoading()
}
