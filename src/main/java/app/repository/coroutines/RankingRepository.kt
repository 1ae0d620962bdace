/*
 * Fetches rankings from the ranking API and writes them to local DAOs, and clearCache empties both
 * the rankings store and the cached event list.
 */
package app.repository.coroutines

import app.api.RankingApi
import app.dao.EventListDao
import app.dao.ParticipantDao
import app.dao.RankingDao2
import app.dao.ZalveZoDao
import app.ext.apiCall
import app.network.model.Resource
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.RankingPagedCollection

class RankingRepository(
    internal val rankingApi: RankingApi,
    internal val rankingsDao: RankingDao2,
    internal val rankingsCacheDao: EventListDao,
    internal val zalveZoDao: ZalveZoDao,
    internal val participantDao: ParticipantDao
) {

    /**
     * The page's items are saved as participants before the page is returned inside apiCall.
     */
    suspend fun retrieveResultsWithUrl(url: String): Resource<RankingPagedCollection> = apiCall {
        val rankings = rankingApi.getRankingsByUrl(url)

        // Save the participants
        participantDao.saveOrUpdate(rankings.items)

        rankings
    }

    /**
     * The race id comes from ActiveEvent rather than from a parameter; old rows are deleted before
     * the new ones are saved, and errors reach the caller because no apiCall wraps this.
     */
    suspend fun retrieveRankings(eventId: Long) = rankingApi.getRankings(eventId, ActiveEvent.raceId).also {
        rankingsDao.deleteRankingsByRaceId(eventId)
        rankingsDao.saveRankings(it)
    }

    suspend fun getFilters(rankingId: Long) = zalveZoDao.getZalveZo(rankingId)

    suspend fun clearCache() {
        rankingsDao.deleteRankings()
        rankingsCacheDao.deleteEventList()
    }
}
