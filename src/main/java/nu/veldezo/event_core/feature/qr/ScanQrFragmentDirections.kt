/*
 * Navigation out of the QR scanner: a scanned participant's id becomes the global action to that
 * participant's detail sheet.
 */
package nu.veldezo.event_core.feature.qr

import androidx.navigation.NavDirections
import app.imageloader.ActionGlobalParticipantDetailBottomSheet

class ScanQrFragmentDirections private constructor() {
    companion object {
        /** The scanned participant's detail sheet. */
        fun actionToDialog(participantId: Long): NavDirections = ActionGlobalParticipantDetailBottomSheet(participantId)
    }
}
