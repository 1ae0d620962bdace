/*
 * Sets the main activity's center button visibility from its isCenterButtonVisible property each
 * time it is invoked.
 */
package nu.veldezo.event_core.feature.main

import androidx.core.view.isVisible

class CenterButtonVisibilityUpdater(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            binding.centerButton.isVisible = isCenterButtonVisible
        }
    }
}
