package explore

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.westminster.R

/**
 * Provides rounded corners for [Outline]
 */
class RoundedOutlineProvider(val appBarLayout: AppBarLayout) : ViewOutlineProvider() {
    /**
     * The radius comes from the app bar layout's resources, while the outline size comes from the
     * view being outlined.
     */
    override fun getOutline(view: View, outline: Outline) {
        val cornerRadius = appBarLayout.resources.getDimensionPixelSize(R.dimen.spacing_general)
        // Starting the rectangle one radius above the view pushes the top corners out of bounds,
        // so only the bottom corners show as rounded.
        outline.setRoundRect(0, -cornerRadius, view.width, view.height, cornerRadius.toFloat())
    }
}
