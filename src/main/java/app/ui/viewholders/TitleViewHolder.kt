/*
 * Shows a section header. Bind resolves the item's title string resource and ignores showDivider,
 * and a non-header item fails the cast.
 */
package app.ui.viewholders

import android.widget.TextView
import app.event.cache.SettingsItem
import app.event.cache.SettingsItem.SettingsHeader
import app.ui.binding.SettingsHeaderBinding as TitleBinding

class TitleViewHolder(
   val binding: TitleBinding,
) : BaseViewHolder<SettingsHeader>(binding) {

    override fun bind(item: SettingsItem, showDivider: Boolean): Unit = with(binding) {
        val settingsItem = (item as SettingsHeader)
        (title as TextView).text = root.context.getString(settingsItem.title)
    }
}
