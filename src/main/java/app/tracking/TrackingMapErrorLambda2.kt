/*
 * A network-error handler that ignores the error's details and asks the fragment to show its error
 * dialog.
 */
package app.tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.shared.data.model.NetworkError

internal class TrackingMapErrorLambda2(
    private val fragment: TrackingMapFragment,
) : (NetworkError) -> Unit {
    override fun invoke(error: NetworkError) {
        fragment.showErrorDialog()
    }
}
