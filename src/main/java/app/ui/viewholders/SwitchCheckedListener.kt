package app.ui.viewholders

import android.widget.CompoundButton
import app.event.cache.SettingsItem.SettingsSwitchNotification
import app.event.cache.SettingsItem.SettingsSwitchRemote

/** Passes a notification switch's new state on with the item's action. */
class SwitchCheckedListener(
    private val holder: SettingsSwitchViewHolder,
    private val item: SettingsSwitchNotification,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        holder.onCheckedChange(item.action, isChecked)
    }
}

/** Passes a remote setting switch's new state on with the item's action. */
class RemoteSwitchCheckedListener(
    private val holder: SwitchViewHolder,
    private val item: SettingsSwitchRemote,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        holder.onCheckedChange(item.action, isChecked)
    }
}
