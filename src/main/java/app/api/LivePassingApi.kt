/*
 * Retrofit interface that loads a list of LivePassing from the event's following/passings/last
 * endpoint.
 */
package app.api

import nu.veldezo.event_core.data.model.LivePassing
import retrofit2.http.GET
import retrofit2.http.Path

interface LivePassingApi {

    @GET("events/{eventId}/following/passings/last")
    suspend fun getLastPassings(
        @Path("eventId") eventId: Long,
    ): List<LivePassing>

}
