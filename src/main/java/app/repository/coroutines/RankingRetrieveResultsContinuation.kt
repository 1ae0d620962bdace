/*
 * Fetches ranking results with extra query params, caches the whole page under the ranking id, and
 * updates stored participants from its items.
 */
package app.repository.coroutines

import app.event.cache.RankingsCache
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * [RankingEndpoint.getRankingResults]
 */
suspend fun RankingRepository.retrieveResults(
    eventId: Long,
    rankingId: Long,
    params: Map<String, String>
): RankingPagedCollection {
    return rankingApi.getRankingResults(
        eventId,
        rankingId,
        params = params
    ).also {
        rankingsCacheDao.saveEventList(
            RankingsCache(
                eventId = ActiveEvent.raceId,
                rankingId = rankingId,
                rankings = it
            )
        )

        // Runs after the cache write, before the page reaches the caller.
        participantDao.saveOrUpdate(it.items)
    }
}
