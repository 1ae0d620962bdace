/*
 * Models each kind of row in a settings list as one sealed type, so a when over SettingsItem must
 * cover every variant. Variants hold resource ids, preference keys or remote actions. The
 * notification, remote and button variants expose iconResId and currentValue as aliases of their
 * constructor fields.
 */
package app.event.cache

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

sealed interface SettingsItem {
    data class SettingsImage(
        val imageUrl: String?,
        val overlayText: String
    ) : SettingsItem

    data class SettingsHeader(
        @param:StringRes val title: Int
    ) : SettingsItem

    /**
     * Defaults to the distance-unit preference key and title, so callers usually pass only the
     * list of units.
     */
    data class SettingsUnit(
        val items: List<EventUnit>,
        val prefsKey: String = "unit_distance",
        @param:StringRes val title: Int = R.string.settings_unit_distance,
    ) : SettingsItem

    /**
     * The icon id is private and cannot be read from outside; the title defaults to 0.
     */
    data class SettingsSwitchLocal(
        @param:DrawableRes
        private val iconResId: Int?,
        val prefsKey: String?,
        @param:StringRes val title: Int = 0,
        val currentValue: Boolean = false
    ) : SettingsItem

    data class SettingsSwitchNotification(
        @param:DrawableRes val drawableRes: Int?,
        val value: Boolean,
        val topic: String,
        val action: SettingsSwitchAction
    ) : SettingsItem
    {
        val iconResId get() = drawableRes
        // The topic doubles as the notification channel id.
        val notificationChannelId get() = topic
        val currentValue get() = value
    }

    data class SettingsSwitchRemote(
        @param:DrawableRes val drawableRes: Int?,
        val value: Boolean,
        val action: SettingsSwitchAction
    ) : SettingsItem
    {
        val iconResId get() = drawableRes
        val currentValue get() = value
    }

    data class SettingsButton(
        @param:DrawableRes val drawableRes: Int?,
        val action: SettingsButtonAction
    ) : SettingsItem
    {
        val iconResId get() = drawableRes
    }

    data class SettingsValueButton(
        val value: String,
        val action: SettingsButtonAction
    ) : SettingsItem

    object SettingsDivider : SettingsItem
}
