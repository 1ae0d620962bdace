/*
 * Makes sure the event is loaded, then runs the race repository's timestamped fetch and does not
 * use its result.
 */
package app.participants

import app.ext.dataOrNull
import app.repository.coroutines.RaceRepository.Companion.runWithTimestamp
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

suspend fun FindParticipantsViewModel.findParticipantsRaces() {
    ensureEventLoaded()
    raceRepository.runWithTimestamp().dataOrNull()
}
