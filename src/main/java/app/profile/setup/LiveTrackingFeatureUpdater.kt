/*
 * Binds the notification step's live tracking updates row as a switch and takes its checked state
 * from a map of flags.
 */
package app.profile.setup

import android.widget.RelativeLayout
import kotlin.jvm.internal.Lambda
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import app.ui.binding.SettingsSwitchBinding
import app.ui.binding.SettingsVariantBinding

internal class LiveTrackingFeatureUpdater(
    private val fragment: ProfileSetupNotificationsFragment,
    private val settingsBinding: SettingsVariantBinding,
    private val settingsFlags: Map<String, Boolean>,
) : Lambda<Unit>(1), (RelativeLayout) -> Unit {

    override fun invoke(container: RelativeLayout) {
        // The cast throws ClassCastException if the row is not a SettingsSwitchBinding. The switch
        // is not force-enabled, and a missing "live_tracking" key shows it checked.
        fragment.bindToggleRow(
            binding = settingsBinding.liveTrackingUpdates as SettingsSwitchBinding,
            titleRes = R.string.settings_live_tracking_updates,
            forcedEnabled = false,
            checked = settingsFlags["live_tracking"] ?: true,
        )
    }
}
