/*
 * Associates a participant id with that participant's list of stats items.
 */
package app.event.cache

import nu.veldezo.event_core.data.model.MellaRelStatsItem

data class ParticipantMellaRelStats(
    @JvmField
    val participantId: Long,
    @JvmField
    val stats: List<MellaRelStatsItem>
)
