/*
 * Associates a participant id with that participant's list of SportSplits entries.
 */
package app.event.cache

import nu.veldezo.event_core.data.model.SportSplits

data class ParticipantSplits(
    @JvmField
    val participantId: Long,
    @JvmField
    val splits: List<SportSplits>
)
