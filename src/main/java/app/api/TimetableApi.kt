/*
 * Retrofit interface that loads a race's program as TimetableItem entries, keyed by event and race
 * ids.
 */
package app.api

import nu.veldezo.event_core.data.model.TimetableItem
import retrofit2.http.GET
import retrofit2.http.Path

interface TimetableApi {

    @GET("events/{eventId}/races/{raceId}/program")
    suspend fun getTimetable(
        @Path("raceId") raceId: Long,
        @Path("eventId") eventId: Long,
    ): List<TimetableItem>

}
