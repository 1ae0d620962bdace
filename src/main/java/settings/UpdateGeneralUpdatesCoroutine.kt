/*
 * Saves the general updates choice either as an anonymous setting or on the logged-in profile,
 * then keeps progress shown for a further 200 ms.
 */
package settings

import session.AppSession
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateGeneralUpdatesCoroutine(bool: Boolean) {
    showProgress()

    // With a stored unique identifier the settings repository is used, else the profile
    val useTokens = AppSession.shouldBackupPreferences
        .getString("unique_identifier", null) != null

    if (useTokens) {
        settingsRepository.updateAnonymousSettings(
            mapOf("general_updates" to bool)
        ).refresh()
    } else if (AppSession.token != null) {
        profileRepository.updateProfile(
            mapOf(
                "event_settings" to mutableMapOf(
                    "general_updates" to bool
                )
            )
        ).refresh()
    }

    delay(200)

    hideProgress()
}
