/*
 * Retrofit interface that pages through an event's followers and removes one by id. Removal
 * returns Unit, so its response body is discarded.
 */
package app.api

import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface FollowerApi {

    /**
     * An absolute URL replaces the base URL, and a relative one is resolved against it.
     */
    @GET
    suspend fun getFollowersByUrl(
        @Url url: String,
    ): PagedCollection<Follower>

    @GET("events/{eventId}/followers")
    suspend fun getFollowers(
        @Path("eventId") eventId: Long,
    ): PagedCollection<Follower>

    @DELETE("events/{eventId}/followers/{followerId}")
    suspend fun removeFollower(
        @Path("eventId") eventId: Long,
        @Path("followerId") followerId: Long,
    )

}
