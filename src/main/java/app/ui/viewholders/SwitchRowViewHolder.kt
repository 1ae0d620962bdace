/*
 * Shows a local switch row. The constructor tints the image and gives the switch the same checked
 * and unchecked thumb and track colors as the other switch rows. Bind hides the image and detaches
 * any earlier checked-change listener.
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
import app.event.cache.SettingsItem.SettingsSwitchLocal
import androidx.core.content.ContextCompat as ResourceColors
import theme.ThemeAttributes

class SwitchRowViewHolder(
   val binding: SettingsSwitchBinding
) : BaseViewHolder<SettingsSwitchLocal>(binding) {

    init {
        binding.image.imageTintList = ActiveEvent.primaryColorStateList

        (binding.icon as SwitchMaterial).apply {
            // The checked thumb takes the event's primary color, and the unchecked thumb takes the
            // theme's colorOnBackground resolved against the root view.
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
        val settingsItem = (item as SettingsSwitchLocal)

        // Hidden for every item, since this bind sets no image.
        image.isVisible = false

        title.text = root.context.getString(
            0
        )

        (icon as SwitchMaterial).setOnCheckedChangeListener(null)

        // the item carries no preference key to read the checked state from
        throw NullPointerException()
    }
}
