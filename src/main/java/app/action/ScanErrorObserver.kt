/*
 * Turns each non-null string resource id it receives into text and reports it through
 * ErrorReporter, as a NetworkError keyed by "scanError". Null values are ignored.
 */
package app.action

import androidx.lifecycle.Observer
import errors.ErrorReporter
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.shared.data.model.NetworkError

class ScanErrorObserver(private val fragment: ScanQrFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        value?.let {
            val message = fragment.getString(value)
            ErrorReporter.report(NetworkError(null, null, mapOf("scanError" to listOf(message))))
        }
    }
}
