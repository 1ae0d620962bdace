package app.event.cache

import nu.veldezo.event_core.data.model.RankingPagedCollection

data class RankingsCache(
    val eventId: Long,
    val rankingId: Long,
    val rankings: RankingPagedCollection
)
