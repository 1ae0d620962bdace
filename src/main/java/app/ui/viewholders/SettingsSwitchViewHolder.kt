/*
 * Shows a notification switch row whose look follows its notification channel. The constructor
 * tints the image and switch once. Each bind checks the channel through NotificationHelper, dims
 * the row when the channel is off, sets the checked state from the item and installs a
 * SwitchCheckedListener for that item.
 */
package app.ui.viewholders

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import app.ui.binding.SettingsSwitchBinding
import colors.ColorUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import notifications.isChannelEnabled
import app.event.cache.SettingsItem
import app.event.cache.SettingsItem.SettingsSwitchNotification
import notifications.NotificationHelper
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import androidx.core.content.ContextCompat as ResourceColors
import settings.SwitchActionForwarder
import theme.ThemeAttributes

class SettingsSwitchViewHolder(
    val binding: SettingsSwitchBinding,
    onCheckedChange: SwitchActionForwarder,
) : BaseViewHolder<SettingsSwitchNotification>(binding) {

    val onCheckedChange: (SettingsSwitchAction, Boolean) -> Unit = onCheckedChange

    /**
     * Built once per holder from the item view's context, and reused by every bind for the channel
     * check.
     */
    val helper = NotificationHelper(itemView.context)

    init {
        binding.image.imageTintList = ActiveEvent.primaryColorStateList

        (binding.icon as SwitchMaterial).apply {
            // A state list uses the first entry that matches, so checked switches get the event's
            // primary color and unchecked ones the theme's colorOnBackground.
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
        val settingsItem = (item as SettingsSwitchNotification)
        val channelEnabled = helper.isChannelEnabled(settingsItem.notificationChannelId)
        // A disabled channel gives 0.3, so a muted channel leaves the image, title and switch at
        // 30% opacity, while an enabled one keeps 1.
        val alpha = if (channelEnabled) 1f else 0.3f

        image.apply {
            this.alpha = alpha
            isVisible = settingsItem.iconResId != null

            settingsItem.iconResId?.let {
                image.setImageResource(it)
            }
        }

        title.apply {
            this.alpha = alpha
            text = root.context.getString(settingsItem.action.titleRes)
        }

        (icon as SwitchMaterial).apply {
            // Detach the listener first so that setting isChecked for this item does not fire the
            // listener left by the row this view showed before.
            setOnCheckedChangeListener(null)
            this.alpha = alpha
            isChecked = settingsItem.currentValue
            setOnCheckedChangeListener(SwitchCheckedListener(this@SettingsSwitchViewHolder, settingsItem))
            // With the channel off, the switch is still shown but cannot be toggled.
            isEnabled = channelEnabled
        }

        divider.isVisible = showDivider
    }
}
