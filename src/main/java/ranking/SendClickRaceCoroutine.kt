/*
 * Logs a rankings_click_race analytics event with the race's name and id, looked up in the local
 * race DAO. An unknown race id logs nothing.
 */
package ranking

import app.analytics.EventParams
import app.analytics.TrackedEvent
import nu.veldezo.event_core.feature.ranking.RankingViewModel

suspend fun sendClickRaceCoroutine(viewModel: RankingViewModel, raceId: Long) {
    val race = viewModel.raceRepository.raceDao.getRaceById(raceId)
    if(race != null) {
        viewModel.analyticsTracker.sender.logEvent(TrackedEvent("rankings_click_race", EventParams.RaceEvent(race.name, raceId)))
    }
}
