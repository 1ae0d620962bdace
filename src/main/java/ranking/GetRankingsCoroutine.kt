/*
 * Loads a race's rankings, trying the network first and falling back to the local DAO, then
 * publishes them and chooses the selected ranking.
 */
package ranking

import app.ext.apiCall
import app.ext.dataOrNull
import app.preferences.AppPreferences
import app.ui.clearItems
import nu.veldezo.event_core.feature.ranking.RankingViewModel

suspend fun getRankingsCoroutine(viewModel: RankingViewModel, raceId: Long) {
    viewModel.ensureReady()
    val repository = viewModel.rankingRepository
    // If the API call yields no data, the rankings for raceId come from rankingsDao instead.
    val rankings = apiCall { repository.retrieveRankings(raceId) }.dataOrNull() ?: repository.rankingsDao.getRankings(raceId)
    viewModel.rankings.setValue(rankings)
    // Keep the last viewed ranking while it is still listed, otherwise fall back to the first one
    val lastViewed = AppPreferences.lastViewedRanking
    val selectedId = if(lastViewed != null && rankings.any { it.id == lastViewed }) {
        lastViewed
    } else {
        rankings.firstOrNull()?.id
    }
    // The id is saved and pushed only when it changes, so observers aren't re-triggered for the
    // same selection.
    if(selectedId != viewModel.selectedRankingId.value) {
        AppPreferences.lastViewedRanking = selectedId
        viewModel.selectedRankingId.value = selectedId
    }
    // With no rankings, selectedId becomes null, and the participant list is cleared and reloaded
    // so old entries don't linger.
    if(rankings.isEmpty()) {
        viewModel.participantsData.clearItems()
        viewModel.refreshParticipants()
    }
}
