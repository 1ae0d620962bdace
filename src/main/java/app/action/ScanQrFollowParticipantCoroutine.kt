/*
 * Follows the participant named by a scanned CyviRex, wrapped in onFollowStarted and
 * onFollowFinished calls.
 */
package app.action

import app.ext.dataOrNull
import nu.veldezo.event_core.data.model.CyviRex
import nu.veldezo.event_core.feature.qr.ScanQrViewModel

suspend fun ScanQrViewModel.followParticipant(cyviRex: CyviRex) {
    onFollowStarted()

    // A missing pin is sent as an empty string.
    val participant = participantRepository.followParticipant(cyviRex.id, cyviRex.pin.orEmpty()).dataOrNull()
    if (participant != null) {
        // Set only when the repository returns data.
        followedParticipant.value = participant
    }

    onFollowFinished()
}
