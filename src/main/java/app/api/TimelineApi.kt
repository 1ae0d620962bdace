/*
 * Retrofit interface that loads an event's Timeline either by event id or from a ready URL.
 */
package app.api

import nu.veldezo.event_core.data.model.Timeline
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface TimelineApi {

    @GET
    suspend fun getTimelineByUrl(
        @Url url: String
    ): Timeline

    @GET("events/{id}/timeline")
    suspend fun getTimeline(
        @Path("id") eventId: Long
    ): Timeline

}
