/*
 * Feeds the race selector. Each incoming list of selectable races is shown after a leading
 * placeholder race, and the submission passes a RaceListCommitCallback built from the original
 * races, index 0 and the fragment. The placeholder has id -1, an empty name and an empty route. It
 * is marked selected exactly when no incoming race is selected.
 */
package app.participants

import androidx.lifecycle.Observer

import geojson.FeatureCollection
import app.event.cache.SelectableRace
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantsRacesObserver(
    private val fragment: FindParticipantsFragment,
) : (List<SelectableRace>) -> Unit, Observer<List<SelectableRace>> {
    /**
     * onChanged delegates to invoke, so the same object serves as a LiveData observer or a
     * callback.
     */
    override fun onChanged(value: List<SelectableRace>) = invoke(value)

    override fun invoke(races: List<SelectableRace>) {
        // With an empty input the adapter receives only the placeholder, which is then selected
        // because none() on an empty list is true.
        fragment.participantsAdapter.submitList(
            buildList {
                // Placeholder entry standing for all races; selected when no race is selected
                add(
                    SelectableRace(
                        Race(
                            id = -1,
                            name = "",
                            start = ZonedDateTime.now(),
                            distance = 0.0,
                            state = RaceState.BEFORE,
                            sport = Sport.UNKNOWN,
                            startType = RaceStartType.GUNTIME,
                            statistics = RaceStats(),
                            route = FeatureCollection(
                                features = emptyList()
                            ),
                        ),
                        selected = races.none { it.selected },
                    )
                )
                // Real races follow the placeholder, so the race at input position i sits at
                // adapter position i + 1; for example, two races give the adapter three items.
                addAll(races)
            },
            RaceListCommitCallback(races, 0, fragment)
        )
    }
}
