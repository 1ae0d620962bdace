/*
 * Wraps checkAndEnable(true) on CollectionUtils.handler between startLoading and stopLoading, then
 * calls doAfter. A null handler skips only that middle call.
 */
package app.settings.editprofile

import app.util.CollectionUtils
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

private suspend fun SettingsEditProfileViewModel.deleteProfile(doAfter: Function0<Unit>) {
    startLoading()

    CollectionUtils.handler?.checkAndEnable(true)

    stopLoading()
    doAfter.invoke()
}
