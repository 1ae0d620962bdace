package app.repository.coroutines

import app.api.RankingApi
import app.dao.RankingDao2
import eventapp.ActiveEvent

class RankingRepository(
    private val rankingApi: RankingApi,
    private val rankingsDao: RankingDao2
) {
    suspend fun retrieveRankings(eventId: Long) = rankingApi.getRankings(eventId, ActiveEvent.raceId).also {
        rankingsDao.deleteRankingsByRaceId(eventId)
        rankingsDao.saveRankings(it)
    }
}
