/*
 * Builds the settings screen list. Each SettingsItem subclass maps to a SettingsType ordinal as
 * its view type, onCreateViewHolder turns that ordinal back into an inflated layout and a matching
 * view holder, and onBindViewHolder binds the item together with a flag for whether the next row
 * continues the same section. Click and switch holders get small handler objects built with this
 * adapter, through which they reach the two constructor callbacks. Lists arrive through
 * submitList, and DIFF_CALLBACK decides which rows are moved, changed or rebound.
 */
package settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ItemSocialLinkBinding
import app.ui.binding.ProfileStateBinding
import app.ui.binding.SettingsSwitchBinding
import app.ui.binding.ViewWrapperBinding
import app.event.cache.SettingsItem
import app.ui.viewholders.BaseViewHolder
import app.ui.viewholders.DividerViewHolder
import app.ui.viewholders.EmptyViewHolder
import app.ui.viewholders.IconRowViewHolder
import app.ui.viewholders.InitialsViewHolder
import app.ui.viewholders.SettingsSwitchViewHolder
import app.ui.viewholders.SwitchRowViewHolder
import app.ui.viewholders.SwitchViewHolder
import app.ui.viewholders.TitleViewHolder
import util.LayoutInflaters
import androidx.viewbinding.ViewBindings
import com.github.lzyzsd.circleprogress.DonutProgress
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.data.model.SettingsType
import app.ui.binding.SettingsHeaderBinding

/**
 * Both callbacks are public vals so the handler objects created in onCreateViewHolder can reach
 * them through the adapter; ImageClickHandler, for example, calls onButtonClick with IMAGE.
 */
class SettingsAdapter(
    val onButtonClick: Function1<SettingsButtonAction, Unit>,
    val onSwitchChange: Function2<SettingsSwitchAction, Boolean, Unit>
) : ListAdapter<SettingsItem, BaseViewHolder<*>>(DIFF_CALLBACK) {
    /**
     * The view type is the ordinal of a SettingsType, and onCreateViewHolder compares against the
     * same ordinals. Items matching no branch report 0, so they get whichever holder
     * onCreateViewHolder builds for type 0.
     */
    override fun getItemViewType(i: Int) = when (getItem(i)) {
        is SettingsItem.SettingsImage -> SettingsType.IMAGE.ordinal
        is SettingsItem.SettingsHeader -> SettingsType.HEADER.ordinal
        is SettingsItem.SettingsDivider -> SettingsType.SPACE.ordinal // Space
        is SettingsItem.SettingsButton -> SettingsType.BUTTON.ordinal
        is SettingsItem.SettingsSwitchLocal -> SettingsType.SWITCH_LOCAL.ordinal
        is SettingsItem.SettingsSwitchRemote -> SettingsType.SWITCH_REMOTE.ordinal
        is SettingsItem.SettingsSwitchNotification -> SettingsType.SWITCH_NOTIFICATION.ordinal
        is SettingsItem.SettingsValueButton -> SettingsType.VALUE_BUTTON.ordinal
        else -> 0
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder<*>, i: Int) {
        // The divider is shown only when the next item continues the same section
        viewHolder.bind(getItem(i), currentList.getOrNull(i + 1).let {
            // getOrNull returns null past the end, so the last row gets false. For example, in
            // [Header, Button A, Button B, Divider], A gets true and B gets false because a
            // Divider follows it.
            it != null && it !is SettingsItem.SettingsHeader && it !is SettingsItem.SettingsDivider
        })
    }

    /**
     * The when checks the view type against ordinals in order; the final else catches
     * SWITCH_REMOTE and any value not listed above, so an unexpected type still gets a
     * SwitchViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder<*> {
        return when {
            i == SettingsType.IMAGE.ordinal -> {
                val imageClickHandler = ImageClickHandler(this)
                val view = LayoutInflaters.inflate(parent, R.layout.item_settings_image, parent, false)
                // missingId is advanced just before each child lookup, so the exception below
                // names the first child that was not found.
                var missingId = R.id.background
                val background = ViewBindings.findChildViewById(view, R.id.background) as ImageView?
                if (background != null) {
                    missingId = R.id.image
                    val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
                    if (image != null) {
                        missingId = R.id.imageContainer
                        if ((ViewBindings.findChildViewById(view, R.id.imageContainer) as CardView?) != null) {
                            missingId = R.id.initials
                            val initials = ViewBindings.findChildViewById(view, R.id.initials) as TextView?
                            if (initials != null) {
                                missingId = R.id.progress
                                val progress = ViewBindings.findChildViewById(view, R.id.progress) as DonutProgress?
                                if (progress != null) {
                                    // The root must be a ConstraintLayout; any other root type
                                    // fails this cast with a ClassCastException.
                                    val layout = view as ConstraintLayout
                                    val binding = ProfileStateBinding(layout, background, image, initials, progress, 2)
                                    return InitialsViewHolder(binding, imageClickHandler)
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the lookups above returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            i == SettingsType.HEADER.ordinal -> {
                val view = LayoutInflaters.inflate(parent, R.layout.item_settings_header, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The header layout's root is itself the title TextView, so it is passed both as
                // the root and as the title.
                val title = view as TextView
                val binding = SettingsHeaderBinding(title, title, 3)

                return TitleViewHolder(binding)
            }
            i == SettingsType.SPACE.ordinal -> {
                val view = LayoutInflaters.inflate(parent, R.layout.item_settings_space, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val binding = ViewWrapperBinding(view)

                return EmptyViewHolder(binding)
            }
            i == SettingsType.BUTTON.ordinal -> {
                val buttonClickHandler = ButtonClickHandler(this)
                val view = LayoutInflaters.inflate(parent, R.layout.item_settings_button, parent, false)
                // missingId starts as title and is only reassigned in the else branches for arrow,
                // divider and icon, so a null title leaves the message naming title.
                var missingId = R.id.title
                val arrow = ViewBindings.findChildViewById(view, R.id.arrow) as ImageView?
                if (arrow != null) {
                    val layout = view as RelativeLayout
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                    if (divider != null) {
                        val icon = ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
                        if (icon != null) {
                            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                            if (title != null) {
                                // The RelativeLayout root fills two slots of the binding.
                                val binding = ItemSocialLinkBinding(layout, arrow, layout, divider, icon, title)
                                return IconRowViewHolder(binding, buttonClickHandler)
                            }
                        } else {
                            missingId = R.id.icon
                        }
                    } else {
                        missingId = R.id.divider
                    }
                } else {
                    missingId = R.id.arrow
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            i == SettingsType.VALUE_BUTTON.ordinal -> {
                val valueButtonClickHandler = ValueButtonClickLambda(this)
                val view = LayoutInflaters.inflate(parent, R.layout.item_settings_value_button, parent, false)
                // Here missingId stays title if the title lookup fails and is switched to value
                // just before the value lookup.
                var missingId = R.id.title
                val arrow = ViewBindings.findChildViewById(view, R.id.arrow) as ImageView?
                if (arrow != null) {
                    val layout = view as RelativeLayout
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                    if (divider != null) {
                        val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                        if (title != null) {
                            missingId = R.id.value
                            val value = ViewBindings.findChildViewById(view, R.id.value) as TextView?
                            if (value != null) {
                                // SettingsSwitchBinding is built directly from the looked-up views
                                // here, while the switch branches below create it through its
                                // inflate function.
                                val binding = SettingsSwitchBinding(layout, arrow, layout, divider, title, value, 3)
                                return DividerViewHolder(binding, valueButtonClickHandler)
                            }
                        }
                    } else {
                        missingId = R.id.divider
                    }
                } else {
                    missingId = R.id.arrow
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            i == SettingsType.SWITCH_LOCAL.ordinal -> {
                // Local switches get no callback object, unlike the notification and remote switch
                // holders.
                val binding = SettingsSwitchBinding.inflate(LayoutInflater.from(parent.context), parent)

                return SwitchRowViewHolder(binding)
            }
            i == SettingsType.SWITCH_NOTIFICATION.ordinal -> {
                // Notification switches and all remaining switch types use different forwarder
                // classes, each constructed with this adapter.
                val switchActionForwarder = SwitchActionForwarder(this)
                val binding = SettingsSwitchBinding.inflate(LayoutInflater.from(parent.context), parent)

                return SettingsSwitchViewHolder(binding, switchActionForwarder)
            }
            else -> {
                val switchActionForwarder = SwitchActionForwarderAlt(this)
                val binding = SettingsSwitchBinding.inflate(LayoutInflater.from(parent.context), parent)

                return SwitchViewHolder(binding, switchActionForwarder)
            }
        }
    }

    companion object {
        /**
         * areItemsTheSame compares only the runtime class, so any two items of the same subclass
         * count as the same row. areContentsTheSame then uses equals to decide whether that row
         * must be rebound. For example, replacing a header with another header of different
         * content shows up as a change at that position, not as a removal and an insertion.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SettingsItem>() {
            override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                return oldItem::class.java == newItem::class.java
            }

        }
    }

}
