package app.event.cache

import nu.veldezo.event_core.data.model.MellaRelStatsItem

data class ParticipantMellaRelStats(
    val participantId: Long,
    val stats: List<MellaRelStatsItem>
)
