/*
 * Looks up a colour attribute in a context's theme and returns a default when the theme does not
 * define it. Every other function, here and at top level, goes through getThemeColor with a
 * default of 0, which as a ColorInt is fully transparent.
 */
package theme

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

/**
 * Reads colours from the current theme's attributes.
 */
object ThemeAttributes {

    @ColorInt
    fun getThemeColor(context: Context, @AttrRes attr: Int, @ColorInt defaultColor: Int): Int {
        val typedValue = TypedValue()
        // resolveRefs is true, so an attribute that points at a colour resource is followed to its
        // final value in data.
        return if (context.theme.resolveAttribute(attr, typedValue, true)) typedValue.data else defaultColor
    }

    @ColorInt
    fun resolveColor(@AttrRes attr: Int, view: View): Int = getThemeColor(view.context, attr, 0)

    /**
     * requireContext throws if the fragment is not attached.
     */
    @ColorInt
    fun resolveColor(@AttrRes attr: Int, fragment: Fragment): Int = getThemeColor(fragment.requireContext(), attr, 0)

    @ColorInt
    fun themeColor(@AttrRes attr: Int, view: View): Int = resolveColor(attr, view)

    @ColorInt
    fun resolveColorAttr(@AttrRes attr: Int, view: View): Int = resolveColor(attr, view)

    @ColorInt
    fun getColor(@AttrRes attr: Int, fragment: Fragment): Int = resolveColor(attr, fragment)
}

@ColorInt
fun resolveColor(@AttrRes attr: Int, view: View): Int = ThemeAttributes.resolveColor(attr, view)

@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int = ThemeAttributes.getThemeColor(this, attr, 0)
