/*
 * Uploads the avatar bytes through a continuation object run by apiCall, and wraps the request in
 * startLoading and stopLoading on the edit-profile view model.
 */
package app.settings.editprofile

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.ProfileUpdateAvatarContinuation
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

private suspend fun SettingsEditProfileViewModel.updateAvatar(
    byteArray: ByteArray?,
) {
    startLoading()

    // byteArray is nullable and is passed on unchanged.
    val continuation = ProfileUpdateAvatarContinuation(
        byteArray,
        profileRepository,
        null
    )
    val result = apiCall<Profile?>(continuation)
    val profileOrNull = result.dataOrNull<Profile>()

    stopLoading()
}
