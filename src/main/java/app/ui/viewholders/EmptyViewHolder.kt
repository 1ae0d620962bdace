/*
 * Holds a divider row. Its bind only checks, by cast, that the item is a SettingsDivider, and
 * draws nothing from it.
 */
package app.ui.viewholders

import app.ui.binding.ViewWrapperBinding
import app.event.cache.SettingsItem
import app.event.cache.SettingsItem.SettingsDivider

class EmptyViewHolder(
   binding: ViewWrapperBinding,
) : BaseViewHolder<SettingsDivider>(binding) {

    override fun bind(item: SettingsItem, showDivider: Boolean) {
        val settingsItem = (item as SettingsDivider)
        // no-op
    }
}
