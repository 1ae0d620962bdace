/*
 * Smooth scroller that moves faster than the default and aligns the target to the start.
 */
package app.following

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class ProportionalSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Milliseconds per pixel: at 160 dpi this is 0.0625, so 1600 pixels take 100 ms.
        return 10f / displayMetrics.densityDpi
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
