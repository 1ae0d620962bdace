/*
 * Called when taking a picture fails. It hides the loading overlay so the screen can be used
 * again, and reports a network error with a fixed message.
 */
package app.selfie

import androidx.core.view.isGone
import errors.ErrorReporter
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import nu.veldezo.shared.data.model.NetworkError

class CaptureErrorHandler(private val fragment: SelfieFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.loadingOverlay.isGone = true
        ErrorReporter.report(NetworkError("Something went wrong when taking a picture."))
    }
}
