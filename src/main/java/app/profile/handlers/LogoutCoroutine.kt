package app.profile.handlers

import core.Globals

import nu.veldezo.event_core.feature.profile.ProfileViewModel

/**
 * Shows the loading indicator while the session is cleared.
 */
suspend fun ProfileViewModel.logout() {
    loadingIndicatorFlag.value = true

    Globals.sessionManager?.clearSession(false)

    loadingIndicatorFlag.value = false
}
