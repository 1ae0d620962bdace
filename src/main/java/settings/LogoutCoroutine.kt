/*
 * Wraps a logout call in show and hide progress; a null handler skips the logout.
 */
package settings

import nu.veldezo.event_core.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.logoutCoroutine() {
    showProgress()

    logoutHandler?.logout(false)

    hideProgress()
}
