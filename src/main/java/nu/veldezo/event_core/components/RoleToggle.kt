/*
 * A checkable layout that shows an icon, a title and a text from RoleTogglesBinding, taking their
 * starting values and a toggleable flag from the RoleToggle styleable. A click flips the checked
 * state only while toggleable is true. setChecked passes the new value to each direct Checkable
 * child and refreshes the drawable state. onCreateDrawableState then adds state_checked, so the
 * tint lists built in init switch between ActiveEvent.primaryColor and the on-background colours.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.mylaps.eventapp.westminster.R
import app.ui.binding.RoleTogglesBinding
import eventapp.ActiveEvent
import theme.resolveColor

class RoleToggle(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0),
    Checkable {

    private val binding =
        RoleTogglesBinding.inflate(LayoutInflater.from(context), this)

    /**
     * When false, performClick still notifies click listeners but leaves the checked state as it
     * is.
     */
    var toggleable = true
    private var checked: Boolean = false

    override fun isChecked() = checked

    /**
     * Does nothing when the value is unchanged, so repeated calls cause no extra refresh. Only
     * direct children are updated, not views nested deeper.
     */
    override fun setChecked(value: Boolean) {
        if (checked != value) {
            checked = value
            children.filter { it is Checkable }.forEach { (it as Checkable).isChecked = value }
            // This makes onCreateDrawableState run again, so the icon and background tints pick up
            // the checked or unchecked colour.
            refreshDrawableState()
        }
    }

    init {
        // Indices 0 to 3 are positions in the RoleToggle styleable array. Judging by the setter
        // each one feeds, they are icon, toggleable, text and title.
        val toggleStyle = context.theme.obtainStyledAttributes(attrs, R.styleable.RoleToggle, 0, 0)
        if (toggleStyle.hasValue(0)) {
            setIcon(toggleStyle.getResourceId(0, -1))
        }

        if (toggleStyle.hasValue(3)) {
            // The title may be a literal string or a string resource. Any other type is ignored
            // and the title stays unset.
            when (toggleStyle.getType(3)) {
                TypedValue.TYPE_STRING -> {
                    setTitle(toggleStyle.getString(3)) //Set static title
                }
                TypedValue.TYPE_REFERENCE -> {
                    setTitle(toggleStyle.getResourceId(3, 0)) //Set title by resource id
                }
            }
        }

        if (toggleStyle.hasValue(2)) {
            setText(toggleStyle.getString(2))
        }

        // Defaults to true when the attribute is absent.
        toggleable = toggleStyle.getBoolean(1, true)

        background = ContextCompat.getDrawable(context, R.drawable.toggle_role_background)
        resources.getDimensionPixelSize(R.dimen.spacing_general).also {
            setPadding(it, it, it, it)
        }

        isClickable = true
        isFocusable = true

        // Create the ColorStateList
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            IntArray(0) // Default
        )

        // ColorStateList picks the first state set that matches, so each colour here lines up by
        // index with the states array above.
        val imageColors = intArrayOf(
            ActiveEvent.primaryColor, // Checked
            resolveColor(R.attr.colorOnBackground, this), // Unchecked
            ActiveEvent.primaryColor, // Pressed
            resolveColor(R.attr.colorOnBackground, this) // Default
        )

        val bgColors = intArrayOf(
            ActiveEvent.primaryColor, // Checked
            ContextCompat.getColor(context, R.color.color_on_background_12), // Unchecked
            ActiveEvent.primaryColor, // Pressed
            ContextCompat.getColor(context, R.color.color_on_background_12) // Default
        )

        binding.toggleIcon.imageTintList = ColorStateList(states, imageColors)
        // The background uses the same states as the icon, so both change colour together.
        backgroundTintList = ColorStateList(states, bgColors)
    }

    fun setIcon(@DrawableRes resId: Int) {
        setIcon(ContextCompat.getDrawable(context, resId))
    }

    fun setText(@StringRes resId: Int) {
        setText(context.getString(resId))
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(context.getString(resId))
    }

    fun setText(text: String?) {
        binding.toggleText.text = text
    }

    fun setTitle(title: String?) {
        binding.toggleTitle.text = title
    }

    fun setIcon(drawable: Drawable?) {
        binding.toggleIcon.apply {
            setImageDrawable(drawable)
            visibility = View.VISIBLE
        }
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so mergeDrawableStates has room to add state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    override fun performClick(): Boolean {
        // The toggle runs before super.performClick, so click listeners already see the new
        // checked state.
        if (toggleable) toggle()
        return super.performClick()
    }
}
