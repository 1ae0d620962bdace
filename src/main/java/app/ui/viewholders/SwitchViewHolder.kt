/*
 * Shows a remote switch row. The constructor tints the image and switch once. Bind sets the
 * optional icon, the action's title, the item's checked state and the divider, then installs a
 * RemoteSwitchCheckedListener for this item.
 */
package app.ui.viewholders

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import app.ui.binding.SettingsSwitchBinding
import colors.ColorUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import app.event.cache.SettingsItem
import app.event.cache.SettingsItem.SettingsSwitchRemote
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import androidx.core.content.ContextCompat as ResourceColors
import settings.SwitchActionForwarderAlt
import theme.ThemeAttributes

class SwitchViewHolder(
    val binding: SettingsSwitchBinding,
    onCheckedChange: SwitchActionForwarderAlt
) : BaseViewHolder<SettingsSwitchRemote>(binding) {

    val onCheckedChange: (SettingsSwitchAction, Boolean) -> Unit = onCheckedChange

    init {
        binding.image.imageTintList = ActiveEvent.primaryColorStateList

        (binding.icon as SwitchMaterial).apply {
            // The thumb is the primary color when checked and the theme's colorOnBackground when
            // not, with the first matching state entry winning.
            thumbTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(
                    ActiveEvent.primaryColor,
                    ThemeAttributes.resolveColorAttr(R.attr.colorOnBackground, binding.root)
                )
            )

            // The checked track uses the primary color passed through ColorUtils.withAlpha with
            // 130, and the unchecked track uses the color_on_background_12 resource.
            trackTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(
                    ColorUtils.withAlpha(ActiveEvent.primaryColor, 130),
                    ResourceColors.getColor(binding.root.context, R.color.color_on_background_12)

                )
            )
        }
    }

    override fun bind(item: SettingsItem, showDivider: Boolean): Unit = with(binding) {
        val settingsItem = (item as SettingsSwitchRemote)

        image.apply {
            settingsItem.iconResId?.let {
                image.setImageResource(it)
            }

            // A null iconResId hides the image, so no drawable from an earlier row stays visible.
            isVisible = settingsItem.iconResId != null
        }

        title.text = root.context.getString(
            settingsItem.action.titleRes
        )

        (icon as SwitchMaterial).apply {
            // The listener is removed before isChecked is set, so the bind itself does not fire a
            // change for the previous item. A new listener bound to this item is attached
            // afterwards.
            setOnCheckedChangeListener(null)
            isChecked = settingsItem.currentValue
            setOnCheckedChangeListener(RemoteSwitchCheckedListener(this@SwitchViewHolder, settingsItem))
        }

        divider.isVisible = showDivider
    }
}
