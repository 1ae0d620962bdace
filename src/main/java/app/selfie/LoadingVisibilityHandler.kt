/*
 * Shows the loading overlay while loading is true and hides it when false.
 */
package app.selfie

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class LoadingVisibilityHandler(private val fragment: SelfieFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.binding.loadingOverlay.isVisible = loading
    }
}
