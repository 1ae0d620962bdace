package app.repository.coroutines

/** Deletes the user's profile */
internal suspend fun ProfileRepository.deleteProfile() {
    profileApi.deleteProfile()
}
