package views

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Colours the items' icons and labels: [checkedColor] for the selected item, [uncheckedColor] for the others. */
fun BottomNavigationView.setThemedItemColors(@ColorInt checkedColor: Int, @ColorInt uncheckedColor: Int) {
    val colors = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(checkedColor, uncheckedColor)
    )
    itemIconTintList = colors
    itemTextColor = colors
}
