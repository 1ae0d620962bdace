/*
 * Shows a link row with an optional icon. The constructor attaches the click handler and tints the
 * image with the event's primary colors once, and bind fills in the icon, name and divider.
 */
package app.ui.viewholders

import androidx.core.view.isVisible
import app.ui.binding.ItemSocialLinkBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent
import app.event.cache.SettingsItem
import app.event.cache.SettingsItem.SettingsButton
import settings.ButtonClickHandler

class IconRowViewHolder(
   val binding: ItemSocialLinkBinding,
   clickHandler: ButtonClickHandler
) : BaseViewHolder<SettingsButton>(binding) {

    init {
        setItemClickListener(clickHandler)
        binding.linkImage.imageTintList = ActiveEvent.primaryColorStateList
    }

    override fun bind(item: SettingsItem, showDivider: Boolean): Unit = with(binding) {
        val settingsItem = (item as SettingsButton)

        linkImage.apply {
            // With a null iconResId no resource is set, and the image is hidden below, so a
            // drawable left from a recycled row does not show.
            settingsItem.iconResId?.let(::setImageResource)

            isVisible = settingsItem.iconResId != null
        }

        name.text = root.context.getString(settingsItem.action.titleRes)
        divider.isVisible = showDivider
    }
}
