package app.event.cache

import nu.veldezo.event_core.data.model.SportSplits

data class ParticipantSplits(
    val participantId: Long,
    val splits: List<SportSplits>
)
