package app.main.actions

import android.view.View
import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.main.MainActivity

/** Shows MainActivity's center (live tracking) button when the bottom navigation leaves room for it. */
class CenterButtonVisibilityHandler(val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        with(activity) {
            view.isVisible = isCenterButtonVisible
        }
    }
}
