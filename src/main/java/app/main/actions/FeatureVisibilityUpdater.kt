/*
 * Shows or hides a feature button container according to the activity's isCenterButtonVisible
 * flag.
 */
package app.main.actions

import android.widget.FrameLayout

import androidx.core.view.isVisible

import nu.veldezo.event_core.feature.main.MainActivity

internal class FeatureVisibilityUpdater(val activity: MainActivity) : (FrameLayout) -> Unit {
    override fun invoke(v: FrameLayout) {
        // Set visibility of feature button
        v.isVisible = with(activity) { isCenterButtonVisible }
    }
}
