/*
 * Sends the new GPS enabled flag through the profile repository, holding progress for a further
 * 200 ms afterward.
 */
package settings

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateGpsEnabledCoroutine(bool: Boolean) {
    showProgress()

    profileRepository.updateGpsEnabled(bool).refresh()

    delay(200)

    hideProgress()
}
