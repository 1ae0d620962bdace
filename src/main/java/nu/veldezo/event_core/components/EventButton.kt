/*
 * A centered horizontal LinearLayout button that inflates an icon-and-title layout, binds both
 * child views, and then applies the EventButton styled attributes for text, text color, icon, icon
 * tint and enabled state. Missing colors fall back to white100. The background tint always passes
 * through the setBackgroundTintList override, which turns it into an enabled/disabled pair.
 * setEnabled forwards the state to the icon and title so their state-based colors follow the
 * button.
 */
package nu.veldezo.event_core.components

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.createPressedColorStateList
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import androidx.core.content.ContextCompat
import app.ui.binding.LayoutContainerBinding

class EventButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding: LayoutContainerBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.button_event, this)
        // If the inflated layout lacks either id, construction fails here with an exception naming
        // the missing resource.
        val icon = ViewBindings.findChildViewById(this, R.id.icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val title = ViewBindings.findChildViewById(this, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        binding = LayoutContainerBinding(this, icon, title, 0)

        // Index 0 is the enabled flag, 1 the text, 2 the icon, 3 the icon tint and 4 the text
        // color, following how they are read below.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.EventButton, 0, 0)

        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_general)
        setPadding(spacing, 0, spacing, 0)

        // This goes through the override below, so the primary color becomes the enabled color and
        // button_disabled becomes the disabled color.
        backgroundTintList = ActiveEvent.getPrimaryColorStateList()

        // The text may be a string resource or a literal string; any other type leaves the title
        // as inflated.
        if (typedArray.hasValue(1)) {
            when (typedArray.getType(1)) {
                TypedValue.TYPE_REFERENCE -> {
                    setText(typedArray.getResourceId(1, 0))
                }
                TypedValue.TYPE_STRING -> {
                    setText(typedArray.getString(1))
                }
            }
        }

        // A reference is resolved with ContextCompat; anything else is read as a direct color,
        // giving 0 if it cannot be read.
        if (typedArray.hasValue(4)) {
            when (typedArray.getType(4)) {
                TypedValue.TYPE_REFERENCE -> {
                    val resId = typedArray.getResourceId(4, 0)
                    setTextColor(ContextCompat.getColor(context, resId))
                }
                else -> {
                    setTextColor(typedArray.getColor(4, 0))
                }
            }
        } else {
            setTextColor(ContextCompat.getColor(
                context,
                R.color.white100
            ))
        }

        if (typedArray.hasValue(2)) {
            // The icon is set only when the attribute exists; otherwise the ImageView keeps the
            // visibility from the layout.
            setIcon(typedArray.getResourceId(2, -1))
        }

        if (typedArray.hasValue(3)) {
            when (typedArray.getType(3)) {
                TypedValue.TYPE_REFERENCE -> {
                    val resId = typedArray.getResourceId(3, 0)
                    setIconTint(ContextCompat.getColor(context, resId))
                }
                else -> {
                    setIconTint(typedArray.getColor(3, 0))
                }
            }
        } else {
            // The default tint uses the resource's own state list, not the pressed list built by
            // the Int overload.
            setIconTint(ContextCompat.getColorStateList(context, R.color.white100)!!)
        }

        if (typedArray.hasValue(0)) {
            isEnabled = typedArray.getBoolean(0, true)
        }
    }

    /**
     * Setting the children too lets their state lists pick the disabled variants.
     */
    override fun setEnabled(enabled: Boolean) {
        (binding.spacer as ImageView).isEnabled = enabled
        (binding.contentView as TextView).isEnabled = enabled
        super.setEnabled(enabled)
    }

    override fun setBackgroundTintList(tintList: ColorStateList?) {
        if (tintList != null) {
            val normalColor = tintList.defaultColor
            val disabledColor = ContextCompat.getColor(context, R.color.button_disabled)

            // ColorStateList takes the first row that matches, and a negated attribute means not
            // enabled. A disabled button matches row one and gets button_disabled. An enabled
            // button gets tintList.defaultColor, and every other state in the given list is
            // dropped.
            val colorStates = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled)
            )
            val colors = intArrayOf(
                disabledColor,
                normalColor
            )
            val newTint = ColorStateList(colorStates, colors)
            super.setBackgroundTintList(newTint)
        } else {
            super.setBackgroundTintList(tintList)
        }
    }

    /**
     * Null hides the icon with GONE, so it takes no space.
     */
    fun setIcon(@DrawableRes drawable: Int?) {
        (binding.spacer as ImageView).visibility = if (drawable != null) View.VISIBLE else View.GONE

        if (drawable != null) {
            (binding.spacer as ImageView).setImageResource(drawable)
        }
    }

    fun setText(@StringRes text: Int) = setText(context.getString(text))
    /**
     * Null text uses INVISIBLE, which keeps the title's space so the button's size does not
     * change.
     */
    fun setText(text: String?) = with(binding) {
        (contentView as TextView).text = text
        (contentView as TextView).visibility = if (text == null) View.INVISIBLE else View.VISIBLE
    }

    fun setTextColor(@ColorInt color: Int) = setTextColor(
        color.createPressedColorStateList()
    )

    fun setTextColor(stateList: ColorStateList) = with(binding) {
        (contentView as TextView).setTextColor(stateList)
    }

    fun setIconTint(@ColorInt color: Int) = setIconTint(
        color.createPressedColorStateList()
    )

    fun setIconTint(stateList: ColorStateList) = with(binding) {
        (spacer as ImageView).imageTintList = stateList
    }

}
