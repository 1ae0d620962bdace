/*
 * A checkable row of icon and text whose appearance follows its checked state. The filled
 * background is tinted with the event's primary colour. The icon and text use the theme background
 * colour when checked and the primary colour when not. The icon, the text and whether a click
 * toggles the view all come from XML attributes. A click flips the state through toggle, and
 * setChecked pushes the new state to every Checkable child and refreshes drawable state.
 * onCreateDrawableState then adds state_checked, so the background and tint lists pick their
 * checked colours.
 */
package nu.veldezo.event_core.components

import theme.ThemeAttributes
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R
import androidx.core.view.children
import nu.veldezo.shared.components.CheckableImageView
import eventapp.ActiveEvent
import androidx.core.content.ContextCompat
import app.ui.binding.LayoutContainerBinding

class FilledToggle(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0), Checkable {

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }

    private val binding: LayoutContainerBinding
    private var checked = false
    private var toggleOnClick = true

    init {
        LayoutInflater.from(context).inflate(R.layout.toggle_filled, this)
        // A missing child view throws at once with the resource name in the message, as generated
        // view binding does.
        val toggleIcon = ViewBindings.findChildViewById(this, R.id.toggle_icon) as CheckableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toggle_icon))
        val toggleText = ViewBindings.findChildViewById(this, R.id.toggle_text) as CheckedTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toggle_text))
        binding = LayoutContainerBinding(this, toggleIcon, toggleText, 6)
        toggleOnClick = true

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FilledToggle, 0, 0)

        // Styleable indices 0, 1 and 2 are read as the icon, the click-toggle flag and the text.
        // The icon and text are set only when present.
        if (typedArray.hasValue(0)) {
            setIcon(typedArray.getResourceId(0, -1))
        }

        if (typedArray.hasValue(2)) {
            setText(typedArray.getString(2))
        }

        // This defaults to true when the attribute is absent, so the view toggles on click unless
        // told otherwise.
        toggleOnClick = typedArray.getBoolean(1, true)

        background = ContextCompat.getDrawable(context, R.drawable.toggle_filled_background)

        isClickable = true
        isFocusable = true

        // ColorStateList uses the first row whose states match. A checked view therefore gets the
        // background colour, and any view that is not checked gets the primary colour.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val colors = intArrayOf(
            ThemeAttributes.themeColor(R.attr.backgroundColor, this),
            ActiveEvent.getPrimaryColor(),
            ThemeAttributes.themeColor(R.attr.backgroundColor, this),
            ActiveEvent.getPrimaryColor()
        )
        val colorStateList = ColorStateList(states, colors)

        toggleIcon.imageTintList = colorStateList
        toggleText.setTextColor(colorStateList)

        // MULTIPLY blends the primary colour into the background drawable's own colours instead of
        // replacing them.
        backgroundTintMode = PorterDuff.Mode.MULTIPLY
        backgroundTintList = ColorStateList.valueOf(ActiveEvent.getPrimaryColor())
    }

    fun setIcon(@DrawableRes drawable: Int) = setIcon(ContextCompat.getDrawable(context, drawable))
    fun setIcon(drawable: Drawable?) {
        // The icon is reached by casting binding.spacer. setting a drawable also makes the icon
        // visible.
        with(binding.spacer as CheckableImageView) {
            setImageDrawable(drawable)
            visibility = View.VISIBLE
        }
    }

    fun setText(@StringRes text: Int) = setText(context.getString(text))
    fun setText(text: String?) = with(binding.contentView as CheckedTextView) {
        setText(text)
    }

    /**
     * The view toggles before super runs, so click listeners already see the new state.
     */
    override fun performClick(): Boolean {
        if (toggleOnClick) {
            toggle()
        }

        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        // An unchanged value returns early, so repeated calls neither touch the children nor
        // refresh the drawables.
        if (this.checked != checked) {
            this.checked = checked

            for (child in children.filter { it is Checkable }) {
                (child as Checkable).isChecked = checked
            }

            // This triggers onCreateDrawableState, which adds state_checked for the background and
            // the tint lists.
            refreshDrawableState()
        }
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_checked, because mergeDrawableStates writes into
        // this same array and needs the room.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }

        return drawableState
    }

}
