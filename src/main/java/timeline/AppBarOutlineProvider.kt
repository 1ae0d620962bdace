/*
 * Gives a view a rounded-rectangle outline, taking the corner radius from the app bar's
 * spacing_general dimension.
 */
package timeline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.westminster.R

class AppBarOutlineProvider(val appBarLayout: AppBarLayout) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Rounded corner radius
        val radius = appBarLayout.resources.getDimensionPixelSize(R.dimen.spacing_general)

        // The top edge sits one radius above zero, so the top corner arcs fall outside the view
        // and only the bottom corners appear rounded; for example, a radius of 16 gives a
        // rectangle from -16 to the view's height.
        outline.setRoundRect(0, 0 - radius, view.width, view.height, radius.toFloat())
    }
}
