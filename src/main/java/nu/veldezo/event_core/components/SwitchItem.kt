/*
 * A row holding a switch, a title and a divider, set up from the SwitchItem styleable: index 2 is
 * the title, 0 the switch colour and 1 the divider visibility. setSwitchColor builds checked and
 * unchecked tint lists for both the thumb and the track. onCheckedChangeListener passes the
 * switch's changes on to a Kotlin lambda. The companion extension lets callers set the checked
 * state through the private binding.
 */
package nu.veldezo.event_core.components

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.ItemSwitchBinding
import theme.resolveColor

class SwitchItem(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0) {
    private val binding = ItemSwitchBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.SwitchItem).apply {
            // This is set on the row itself, so changes to its children, such as the title being
            // hidden, are animated.
            layoutTransition = LayoutTransition()
            if (hasValue(2)) {
                when (getType(2)) {
                    TypedValue.TYPE_STRING -> setTitle(getString(2)) // Set static title
                    TypedValue.TYPE_REFERENCE -> setTitle(
                        getResourceId(
                            2,
                            0
                        )
                    ) // Set title by resource id
                }
            }

            if (hasValue(0)) {
                setSwitchColor(getColor(0, 0))
            }
            // The divider is shown unless the attribute is explicitly false.
            binding.divider.isVisible =
                getBoolean(1, true)

            recycle()
        }
    }

    var onCheckedChangeListener: ((View, Boolean) -> Unit)? = null
        set(value) {
            // Assigning null also clears the switch's own listener, so no old callback keeps
            // firing.
            field = value
            binding.toggle.setOnCheckedChangeListener(
                if (value != null) {
                    CompoundButton.OnCheckedChangeListener { button, checked -> value(button, checked) }
                } else {
                    null
                }
            )
        }

    private fun setThumbColors(color: Int) {
        // Create the ColorStateList
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val imageColors = intArrayOf(
            color, // Checked
            resolveColor(R.attr.colorOnBackground, binding.root), // Unchecked
        )

        binding.toggle.thumbTintList = ColorStateList(states, imageColors)
    }

    private fun setTrackColors(color: Int) {
        // Create the ColorStateList
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val imageColors = intArrayOf(
            ColorUtils.setAlphaComponent(color, 130), // Checked
            ContextCompat.getColor(binding.root.context, R.color.color_on_background_12), // Unchecked
        )

        binding.toggle.trackTintList = ColorStateList(states, imageColors)
    }

    fun setSwitchColor(color: Int) {
        setThumbColors(color)
        setTrackColors(color)
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(context.getString(resId))
    }

    fun setTitle(title: String?) {
        binding.title.text = title
        // The title is made invisible rather than gone, so a missing title keeps its space in the
        // layout. An empty string still counts as a title and stays visible.
        binding.title.isInvisible = title == null
    }

    companion object {
        /**
         * Defined as an extension in the companion so it can reach the private binding. setChecked
         * on the switch also calls onCheckedChangeListener when the value changes.
         */
        fun SwitchItem.setSwitchChecked(isChecked: Boolean) {
            binding.toggle.setChecked(isChecked)
        }
    }
}
