/*
 * Keeps a paged ranking collection together with its event and ranking ids.
 */
package app.event.cache

import nu.veldezo.event_core.data.model.RankingPagedCollection

data class RankingsCache(
    @JvmField
    val eventId: Long,
    @JvmField
    val rankingId: Long,
    @JvmField
    val rankings: RankingPagedCollection
)
