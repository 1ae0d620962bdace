/*
 * Builds the GPS tracking switch row and appends it to the shared item list each time it is
 * invoked.
 */
package settings

import app.event.cache.SettingsItem
import app.event.cache.SettingsItem.SettingsSwitchRemote
import app.preset.PresetList
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsSwitchAction

internal class GpsItemBuilder(
    private val items: PresetList<SettingsItem>,
    private val profile: Profile
) : Function0<Unit> {
    override fun invoke() {
        // Without event settings no GPS row is added, so the list lacks this switch entirely
        // rather than showing it unchecked.
        if (profile.eventSettings != null) {
            items.add(
                SettingsSwitchRemote(
                    icon = R.drawable.ic_tracking,
                    isChecked = profile.eventSettings.gpsEnabled,
                    action = SettingsSwitchAction.USE_GPS,
                )
            )
        }
    }
}
