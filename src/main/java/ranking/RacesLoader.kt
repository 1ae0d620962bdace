package ranking

import app.ext.dataOrNull
import app.preferences.AppPreferences
import nu.veldezo.event_core.feature.ranking.RankingViewModel

internal class RacesLoader(
    private val viewModel: RankingViewModel
) {
    suspend fun load() {
        // Retrieve races
        viewModel.ensureRacesLoaded()
        val races = viewModel.raceRepository.raceDao.getAllRaces()
        
        // Default to last viewed race, or first race
        val savedRaceId = AppPreferences.defaultPreferences.getLong("last_viewed_ranking_race", -1L).takeIf { it != -1L }
        val initialRaceId = savedRaceId?.takeIf { id -> races.any { it.id == id } }
            ?: races.firstOrNull()?.id
        
        viewModel.selectRace(initialRaceId)
        
        // Refresh data when no races are available
        if (races.isEmpty()) viewModel.refreshRankings()
    }
}
