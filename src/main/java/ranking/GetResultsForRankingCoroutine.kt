package ranking

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.RankingRetrieveResultsContinuation
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.ranking.RankingViewModel

suspend fun getResultsForRankingCoroutine(viewModel: RankingViewModel, raceId: Long, rankingId: Long, queryParams: Map<String, String>) {
    viewModel.ensureReady()
    val repository = viewModel.rankingRepository
    val collection = apiCall(RankingRetrieveResultsContinuation(repository, raceId, rankingId, queryParams)).dataOrNull()
        ?: repository.rankingsCacheDao.getCachedRankings(rankingId, ActiveEvent.raceId)?.rankings
    viewModel.searchQuery = collection?.pagination?.links?.nextPage
    viewModel.selectedParticipantData.setValue(collection?.rankingMeta?.linkedParticipant)
    viewModel.title = collection?.rankingMeta?.linkedParticipantLink
    viewModel.mergePage(collection, false, true)
    viewModel.refreshParticipants()
}
