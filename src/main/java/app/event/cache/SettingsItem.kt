package app.event.cache

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

sealed interface SettingsItem {
    data class Image(
        val imageUrl: String?,
        val overlayText: String
    ) : SettingsItem

    data class Header(
        @param:StringRes val title: Int
    ) : SettingsItem

    data class Unit(
        val prefsKey: String = "unit_distance",
        @param:StringRes val title: Int = R.string.settings_unit_distance,
        val items: List<EventUnit>
    ) : SettingsItem

    data class SwitchLocal(
        @param:DrawableRes
        private val iconResId: Int?,
        val prefsKey: String?,
        @param:StringRes val title: Int = 0,
        val currentValue: Boolean = false
    ) : SettingsItem

    data class SwitchNotification(
        @param:DrawableRes val iconResId: Int?,
        val notificationChannelId: String,
        val currentValue: Boolean,
        val action: SettingsSwitchAction
    ) : SettingsItem

    data class SwitchRemote(
        @param:DrawableRes val iconResId: Int?,
        val currentValue: Boolean,
        val action: SettingsSwitchAction
    ) : SettingsItem

    data class Button(
        @param:DrawableRes val iconResId: Int?,
        val action: SettingsButtonAction
    ) : SettingsItem

    data class ValueButton(
        val value: String,
        val action: SettingsButtonAction
    ) : SettingsItem

    object SettingsDivider : SettingsItem
}
