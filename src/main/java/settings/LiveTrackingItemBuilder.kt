/*
 * Appends a live tracking notification switch to the shared item list on every invocation, even
 * when no event settings exist.
 */
package settings

import app.event.cache.SettingsItem
import app.event.cache.SettingsItem.SettingsSwitchNotification
import app.preset.PresetList
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsSwitchAction

internal class LiveTrackingItemBuilder(
    private val items: PresetList<SettingsItem>,
    private val settings: EventSettings?
) : Function0<Unit> {
    override fun invoke() {
        items.add(
            SettingsSwitchNotification(
                icon = R.drawable.ic_bell_padded,
                title = "live_tracking",
                isChecked = settings?.liveTrackingUpdates == true,
                action = SettingsSwitchAction.LIVE_TRACKING_UPDATES,
            )
        )
    }
}
