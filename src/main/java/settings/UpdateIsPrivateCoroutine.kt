/*
 * Updates the profile's privacy flag with no pincode, then keeps progress visible 200 ms longer
 * before hiding it.
 */
package settings

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateIsPrivateCoroutine(bool: Boolean) {
    showProgress()

    profileRepository.updatePrivacy(
        isPrivate = bool,
        pincode = null,
    ).refresh()

    delay(200)

    hideProgress()
}
