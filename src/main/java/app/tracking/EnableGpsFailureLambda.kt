package app.tracking

import app.dialog.AlertDialogBuilder
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/** The server already has a start for the participant: offers to restart the tracking from here. */
internal class EnableGpsFailureLambda(
    private val fragment: TrackingMapFragment,
) : () -> Unit {
    override fun invoke() {
        AlertDialogBuilder(fragment.requireActivity()).apply {
            setTitle(R.string.gps_tracking_restart_dialog_title)
            setMessage(R.string.gps_tracking_restart_dialog_message)
            setNegativeButton(R.string.general_cancel)
            setPositiveButton(R.string.gps_tracking_restart, TrackingMapDialogListener(fragment, 1))
        }.show()
    }
}
