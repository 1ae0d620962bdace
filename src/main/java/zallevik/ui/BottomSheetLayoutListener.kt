/*
 * On its first layout change, sets the bottom sheet's peek height to the laid-out view's measured
 * height.
 */
package zallevik.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetLayoutListener(
    private val behavior: BottomSheetBehavior<*>,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first makes this one-shot, so later layouts never reset the peek height.
        view.removeOnLayoutChangeListener(this)
        behavior.peekHeight = view.measuredHeight
    }
}
