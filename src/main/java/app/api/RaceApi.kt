/*
 * Retrofit interface for an event's races: the list, the list with an include value chosen by the
 * caller, one race with route, timelines and register URL, and a race's markers as Poi.
 */
package app.api

import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RaceApi {

    @GET("events/{eventId}/races")
    suspend fun getRaces(
        @Path("eventId") eventId: Long,
    ): List<Race>

    /**
     * The include value is fixed in the path here, while in getRacesIncluding the caller supplies
     * it.
     */
    @GET("events/{eventId}/races/{id}?include=route,timelines,register_url")
    suspend fun getRace(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
    ): Race

    @GET("events/{eventId}/races")
    suspend fun getRacesIncluding(
        @Path("eventId") eventId: Long,
        @Query("include") include: String,
    ): List<Race>

    @GET("events/{eventId}/races/{id}/markers")
    suspend fun getRaceMarkers(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
    ): List<Poi>

}
