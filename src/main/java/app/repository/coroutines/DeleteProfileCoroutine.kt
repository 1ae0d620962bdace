package app.repository.coroutines

import app.ext.apiCall

/** Deletes the user's profile */
internal suspend fun ProfileRepository.deleteProfile() = apiCall {
    profileApi.deleteProfile()
}
