package app.repository.coroutines

import app.api.RankingApi
import app.dao.EventListDao
import app.dao.ParticipantDao
import app.dao.RankingDao
import app.dao.ZalveZoDao
import app.ext.apiCall
import app.network.model.Resource
import nu.veldezo.event_core.data.model.RankingPagedCollection

class RankingRepository(
    private val rankingApi: RankingApi,
    private val rankingsDao: RankingDao,
    private val rankingsCacheDao: EventListDao,
    private val zalveZoDao: ZalveZoDao,
    private val participantDao: ParticipantDao
) {

    suspend fun retrieveResultsWithUrl(url: String): Resource<RankingPagedCollection> = apiCall {
        val rankings = rankingApi.getRankingsByUrl(url)

        // Save the participants
        participantDao.saveOrUpdateAll(rankings.items)

        rankings
    }

    suspend fun clearCache() {
        rankingsDao.deleteRankings()
        rankingsCacheDao.deleteEventList()
    }
}
