/*
 * Shows the scan fragment's loading overlay for true and sets it gone for false.
 */
package app.action

import androidx.core.view.isGone
import nu.veldezo.event_core.feature.qr.ScanQrFragment

class LoadingVisibilityHandler(private val fragment: ScanQrFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.binding.loadingOverlay.isGone = !value
    }
}
