/*
 * Shows the fragment's loading overlay while the flag is true and hides it when false.
 */
package app.valtebex

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.pincode.ValteBexFragment

class ShowLoadingOverlay(
    private val fragment: ValteBexFragment
) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        fragment.binding.loadingOverlay.isVisible = loading
    }
}
