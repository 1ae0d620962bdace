/*
 * A NetworkError handler that drops the error and tells the fragment to show its error dialog.
 */
package app.tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.shared.data.model.NetworkError

internal class TrackingMapNetworkErrorLambda(
    private val fragment: TrackingMapFragment,
) : (NetworkError) -> Unit {
    override fun invoke(it: NetworkError) {
        fragment.showErrorDialog()
    }
}
