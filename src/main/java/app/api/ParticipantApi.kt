/*
 * Retrofit interface for an event's participants and following: lookup, search, stats, splits,
 * state changes and follow actions. The start, pause, resume, stop, update and follow calls each
 * send a map built by the caller as the body and get a Participant back. Path values are matched
 * by name, so the order of id and eventId in a signature need not match their order in the URL.
 */
package app.api

import nu.veldezo.event_core.data.model.FollowingResponse
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ParticipantApi {

    /**
     * An absolute URL replaces the base URL, and a relative one is resolved against it.
     */
    @GET
    suspend fun getParticipantsByUrl(
        @Url url: String,
    ): PagedCollection<Participant>

    @GET("events/{eventId}/participants/{id}")
    suspend fun getParticipant(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
    ): Participant

    /**
     * Start, pause, resume and stop use the same path shape and differ only in the last segment.
     * Each needs both ids and a body map.
     */
    @POST("events/{eventId}/participants/{id}/start")
    suspend fun startParticipant(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Participant

    @GET("events/{eventId}/participants/{id}/stats")
    suspend fun getParticipantStats(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
    ): List<MellaRelStatsItem>

    @POST("events/{eventId}/participants/{id}/resume")
    suspend fun resumeParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
        @Body statuses: Map<String, @JvmSuppressWildcards Any>,
    ): Participant

    @GET("events/{eventId}/participants/{id}/splits")
    suspend fun getParticipantSplits(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
    ): List<SportSplits>

    @PATCH("events/{eventId}/participants/{id}")
    suspend fun updateParticipant(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Participant

    /**
     * The include=event query is fixed in the path, so it is added to every request.
     */
    @GET("following?include=event")
    suspend fun getFollowing(): FollowingResponse

    @POST("events/{eventId}/participants/{id}/stop")
    suspend fun stopParticipant(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Participant

    @POST("events/{eventId}/following/{id}/follow")
    suspend fun followEvent(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Participant

    @POST("events/{eventId}/following/{id}/unfollow")
    suspend fun unfollowEvent(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
    ): Participant

    @POST("events/{eventId}/participants/{id}/pause")
    suspend fun pauseParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
        @Body statuses: Map<String, @JvmSuppressWildcards Any>,
    ): Participant

    /**
     * A null include leaves out the query parameter.
     */
    @GET("events/{eventId}/following")
    suspend fun getEventFollowing(
        @Path("eventId") eventId: Long,
        @Query("include") include: String?,
    ): FollowingResponse

    /**
     * A null raceId leaves out race_id, but query is always sent, and an empty string goes out as
     * query=.
     */
    @GET("events/{eventId}/participants")
    suspend fun getParticipants(
        @Path("eventId") eventId: Long,
        @Query("query") query: String,
        @Query("race_id") raceId: Long?,
    ): PagedCollection<Participant>

}
