/*
 * Fetches one page of results for a ranking, falling back to the cached event list. It copies the
 * page's next link, linked participant and title into the view model, then merges the page and
 * refreshes the participants.
 */
package ranking

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieveResults
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.ranking.RankingViewModel

suspend fun getResultsForRankingCoroutine(viewModel: RankingViewModel, raceId: Long, rankingId: Long, queryParams: Map<String, String>) {
    viewModel.ensureReady()
    val repository = viewModel.rankingRepository
    val collection = apiCall { repository.retrieveResults(raceId, rankingId, queryParams) }.dataOrNull()
        ?: repository.rankingsCacheDao.getEventList(ActiveEvent.raceId, rankingId)?.rankings
    // When both sources return nothing, collection is null, so searchQuery, the selected
    // participant and the title all become null and mergePage gets null.
    viewModel.searchQuery = collection?.pagination?.links?.next
    viewModel.selectedParticipantData.setValue(collection?.rankingMeta?.linkedParticipant)
    viewModel.title = collection?.rankingMeta?.linkedParticipantLink
    viewModel.mergePage(collection, false, true)
    viewModel.refreshParticipants()
}
