/*
 * Routes a settings switch change to the fragment's settings view model. For most actions it first
 * sends a Toggle analytics event carrying the new state, then launches the matching update in
 * viewModelScope, so the work follows the view model's lifetime rather than the fragment's.
 */
package settings

import app.analytics.EventParams
import app.analytics.TrackedEvent
import androidx.lifecycle.viewModelScope
import com.mylaps.eventapp.westminster.R
import kotlinx.coroutines.launch
import navigation.NavigationUtils
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.feature.settings.SettingsFragment

class SettingsSwitchClickHandler(private val fragment: SettingsFragment) : Function2<SettingsSwitchAction, Boolean, Unit> {
    override fun invoke(action: SettingsSwitchAction, checked: Boolean) {
        when (action) {
            // Newsletter changes launch the update without sending any analytics event.
            SettingsSwitchAction.NEWSLETTER -> {
                val model = fragment.settingsViewModel
                model.viewModelScope.launch { model.updateNewsletter(checked) }
            }
            SettingsSwitchAction.GENERAL_UPDATES -> {
                val model = fragment.settingsViewModel
                model.analytics.sender.send(TrackedEvent("settings_click_general_updates", EventParams.Toggle(checked)))
                model.viewModelScope.launch { model.updateGeneralUpdates(checked) }
            }
            SettingsSwitchAction.LIVE_TRACKING_UPDATES -> {
                val model = fragment.settingsViewModel
                model.analytics.sender.send(TrackedEvent("settings_click_live_tracking_updates", EventParams.Toggle(checked)))
                model.viewModelScope.launch { model.updateLiveTrackingUpdates(checked) }
            }
            // Turning the private account on only navigates to the PIN code screen and updates
            // nothing here. Turning it off tracks false and updates right away.
            SettingsSwitchAction.PRIVATE_ACCOUNT -> when {
                checked -> NavigationUtils.navigate(R.id.action_settingsFragment_to_settingsPinCodeFragment, fragment.navController)
                else -> {
                    val model = fragment.settingsViewModel
                    model.analytics.sender.send(TrackedEvent("settings_click_private_account", EventParams.Toggle(false)))
                    model.viewModelScope.launch { model.updatePrivateAccount(false) }
                }
            }
            SettingsSwitchAction.USE_GPS -> {
                val model = fragment.settingsViewModel
                model.analytics.sender.send(TrackedEvent("settings_click_gps_tracking", EventParams.Toggle(checked)))
                model.viewModelScope.launch { model.updateUseGps(checked) }
            }
        }
    }
}
