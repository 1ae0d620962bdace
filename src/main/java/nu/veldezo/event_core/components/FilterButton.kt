/*
 * An icon-and-label button whose checked flag swaps the background between active and inactive
 * drawables. Its layout is inflated as a child view and bound, then filled from the optional text
 * and icon XML attributes. setText and setIcon can change these later. The checked setter sets the
 * background on the inflated child, not on this view itself.
 */
package nu.veldezo.event_core.components

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R
import androidx.core.content.ContextCompat
import app.ui.binding.VariantLayoutBinding

class FilterButton(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    private val binding: VariantLayoutBinding

    /**
     * The initial false never runs the setter, so the inflated layout's own background shows until
     * checked is first assigned. Each assignment sets the resource again, even when the value has
     * not changed.
     */
    var checked: Boolean = false
        set(value) {
            if (value) {
                (binding.rootView as RelativeLayout).setBackgroundResource(R.drawable.filter_button_active)
            } else {
                (binding.rootView as RelativeLayout).setBackgroundResource(R.drawable.filter_button_inactive)
            }

            field = value
        }

    init {
        // With attachToRoot false, inflate returns the layout root itself. addView then attaches
        // it, and the binding keeps it as rootView.
        val view = LayoutInflater.from(context).inflate(R.layout.filter_button, this, false)
        addView(view)
        val toggleIcon = ViewBindings.findChildViewById(view, R.id.toggle_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toggle_icon))
        val toggleText = ViewBindings.findChildViewById(view, R.id.toggle_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toggle_text))
        binding = VariantLayoutBinding(view as RelativeLayout, toggleIcon, toggleText, 0)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FilterButton, 0, 0)
        // Index 1 holds the text and index 0 holds the icon resource. Each is applied only when
        // the attribute is present.
        if (typedArray.hasValue(1)) {
            setText(typedArray.getString(1))
        }

        if (typedArray.hasValue(0)) {
            if (!typedArray.hasValue(0)) {
                throw IllegalArgumentException("Attribute not defined in set.")
            }
            setIcon(typedArray.getResourceId(0, 0))
        }
    }

    fun setIcon(@DrawableRes drawable: Int) = setIcon(ContextCompat.getDrawable(context, drawable))
    fun setIcon(drawable: Drawable?) {
        // A null drawable is ignored, so the previous icon and its visibility stay as they were.
        if (drawable != null) {
            with(binding.leftView as ImageView) {
                setImageDrawable(drawable)
                visibility = View.VISIBLE
            }
        }
    }

    fun setText(@StringRes text: Int) = setText(context.getString(text))
    fun setText(text: String?) = with(binding.rightView as TextView) {
        setText(text)
    }

}
