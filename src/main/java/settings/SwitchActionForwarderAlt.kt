/*
 * Passes each switch toggle's action and checked state on to the adapter's onSwitchChange, doing
 * nothing while that callback is null.
 */
package settings

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.SettingsSwitchAction

class SwitchActionForwarderAlt(
    private val adapter: SettingsAdapter
) : Lambda<Unit>(2), (SettingsSwitchAction, Boolean) -> Unit {
    override fun invoke(action: SettingsSwitchAction, checked: Boolean) {
        adapter.onSwitchChange?.invoke(action, checked)
    }
}
