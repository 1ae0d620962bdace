/*
 * Callback that fills the profile setup notification toggles from a map of setting keys to
 * optional booleans, then shows or hides the whole notifications section depending on whether the
 * map has any entries.
 */
package app.profile.setup

import android.view.View
import com.mylaps.eventapp.westminster.R
import app.ui.binding.SettingsSwitchBinding
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.global.Feature.LIVE_TRACKING
import views.bindFeatures

class ProfileSetupNotificationsUpdater(
    private val fragment: ProfileSetupNotificationsFragment
) : (Map<String, Boolean?>) -> Unit {
    override fun invoke(map: Map<String, Boolean?>) {
        val notifications = fragment.binding.notifications
        val generalUpdates = notifications.generalUpdates as SettingsSwitchBinding
        val generalEnabled = LIVE_TRACKING.isEnabled()
        // A missing or null "general" value is shown as on, while the fourth argument comes from
        // the live tracking feature flag rather than from the map.
        ProfileSetupNotificationsFragment.bindToggleRow(
            fragment,
            generalUpdates,
            R.string.settings_general_updates,
            generalEnabled,
            map["general"] ?: true
        )

        val liveTracking = notifications.leftView as SettingsSwitchBinding
        // Null values are dropped before the map reaches the live tracking updater, so {"a" to
        // null, "b" to false} becomes {"b" to false}.
        liveTracking.asRelativeLayout().bindFeatures(arrayOf(LIVE_TRACKING), true, LiveTrackingFeatureUpdater(fragment, notifications, map.entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()))
        // Hide the whole section when there are no notification settings
        notifications.root.setVisibility(if (map.isEmpty()) View.GONE else View.VISIBLE)
    }
}
