/*
 * Declares the switch entries for settings, each constant tied to the string resource id used as
 * its title. Declaration order fixes their ordinals.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R

/**
 * Settings action
 *
 * @property titleRes [StringRes] of the setting
 */
enum class SettingsSwitchAction(@StringRes val titleRes: Int) {
    NEWSLETTER(R.string.settings_newsletter),
    GENERAL_UPDATES(R.string.settings_general_updates),
    LIVE_TRACKING_UPDATES(R.string.settings_live_tracking_updates),
    PRIVATE_ACCOUNT(R.string.settings_private_account),
    USE_GPS(R.string.settings_gps_tracking)
}
