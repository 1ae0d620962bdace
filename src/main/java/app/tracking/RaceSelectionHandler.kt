/*
 * Picks which race to show when the race list arrives and saves that choice as the last viewed
 * race.
 */
package app.tracking

import app.preferences.AppPreferences
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class RaceSelectionHandler(private val fragment: TrackingMapFragment) : (List<Race>) -> Unit {
    override fun invoke(races: List<Race>) {
        val lastViewedRace = AppPreferences.getLastViewedRace()
            .takeIf { racesId -> races.any { race -> race.id == racesId } }

        // Fallback order is the stored race if it is still in the list, then the view model's
        // current race, then the first race, then -1; stored 7 with races [3, 5] and no current
        // race saves 3.
        val raceId = lastViewedRace
            ?: fragment.trackingViewModel.raceIdFlow.value?.id
            ?: races.firstOrNull()?.id
            ?: -1L

        fragment.trackingViewModel.saveLastViewedRace(raceId)
    }
}
