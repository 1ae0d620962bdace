/*
 * Fetches query-filtered ranking results and updates stored participants from the items, but
 * unlike retrieveResults writes no ranking cache entry.
 */
package app.repository.coroutines

import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * [RankingEndpoint.getRankingResults]
 *
 * Includes [query] and stores result.
 */
suspend fun RankingRepository.retrieveResultsForQuery(
    eventId: Long,
    rankingId: Long,
    query: String?,
    params: Map<String, String>
): RankingPagedCollection {
    // A null query is forwarded unchanged.
    return rankingApi.getRankingResults(
        eventId,
        rankingId,
        query = query,
        params = params
    ).also {
        participantDao.saveOrUpdate(it.items)
    }
}
