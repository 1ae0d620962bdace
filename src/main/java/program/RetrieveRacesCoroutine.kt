/*
 * Requests the active event's races, with route and timeline data, through the model's race
 * repository, unwrapping the response with dataOrNull.
 */
package program

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.RetrieveRacesWithRouteSuspend
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.program.ProgramViewModel

suspend fun retrieveRaces(model: ProgramViewModel) {
    apiCall(
        RetrieveRacesWithRouteSuspend(
            model.raceRepository,
            ActiveEvent.raceId,
            "route,timelines",
            true,
            null
        )
    ).dataOrNull()
}
