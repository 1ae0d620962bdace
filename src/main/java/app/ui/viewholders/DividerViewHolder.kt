/*
 * Shows a value-button row. The click listener is attached once at construction, and each bind
 * fills in the action's title and the item's current value.
 */
package app.ui.viewholders

import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.binding.SettingsSwitchBinding
import app.ui.setItemClickListener
import app.event.cache.SettingsItem
import app.event.cache.SettingsItem.SettingsValueButton
import settings.ValueButtonClickLambda

class DividerViewHolder(
    val binding: SettingsSwitchBinding,
    valueButtonClick: ValueButtonClickLambda
) : BaseViewHolder<SettingsValueButton>(binding) {

    init {
        setItemClickListener(valueButtonClick)
    }

    override fun bind(item: SettingsItem, showDivider: Boolean): Unit = with(binding) {
        // The adapter must pass a SettingsValueButton here, because any other item fails this
        // cast.
        val settingsItem = (item as SettingsValueButton)

        title.text = root.context.getString(
            settingsItem.action.titleRes
        )

        (toggle as TextView).text = settingsItem.value

        icon.apply {
            isVisible = showDivider
        }
    }
}
