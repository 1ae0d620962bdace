/*
 * Sends the newsletter choice to the profile repository, with progress shown throughout plus a 200
 * ms pause.
 */
package settings

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateNewsletterCoroutine(bool: Boolean) {
    showProgress()

    profileRepository.updateNewsletter(bool).refresh()

    delay(200)

    hideProgress()
}
