/*
 * Retrofit interface for event lists, single events, favorites, search and per-event explore and
 * featured data. List calls return PagedCollection<Event>. getEventsByUrl takes a ready URL, while
 * the other list calls build theirs from a fixed path and optional query values.
 */
package app.api

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.MireRia
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface EventApi {

    /**
     * An absolute URL here replaces Retrofit's base URL, and a relative one is resolved against
     * it.
     */
    @GET
    suspend fun getEventsByUrl(
        @Url url: String,
    ): PagedCollection<Event>

    @GET("events/{id}")
    suspend fun getEvent(
        @Path("id") id: Long,
    ): Event

    /**
     * Same path as getEvent, but the fixed include list in the path is sent with every request to
     * ask for those extra fields on the Event.
     */
    @GET("events/{id}?include=application,register_url,website,active_runner_count")
    suspend fun getEventWithDetails(
        @Path("id") id: Long,
    ): Event

    @POST("events/favorites/{id}/add")
    suspend fun addEventFavorite(
        @Path("id") id: Long,
    ): Event

    @GET("events/overview")
    suspend fun getMireRia(): MireRia

    @POST("events/favorites/{id}/remove")
    suspend fun removeEventFavorite(
        @Path("id") id: Long,
    ): Event

    /**
     * A null filters leaves out the query parameter, so the request becomes identical to
     * getEvents.
     */
    @GET("events")
    suspend fun getFilteredEvents(
        @Query("filters") filters: String?,
    ): PagedCollection<Event>

    @GET("events")
    suspend fun getEvents(): PagedCollection<Event>

    @GET("events/favorites")
    suspend fun getFavoriteEvents(): PagedCollection<Event>

    @GET("events")
    suspend fun getEventsPerPage(
        @Query("itemsPerPage") itemsPerPage: Int,
    ): PagedCollection<Event>

    @GET("events/{id}/explore")
    suspend fun getExploreHeader(
        @Path("id") id: Long,
    ): ExploreHeaderComponent

    @GET("events/{id}/featured")
    suspend fun getFeaturedUpdates(
        @Path("id") id: Long,
    ): List<ListUpdate.Featured>

    @GET("events/search")
    suspend fun searchEvents(
        @Query("q") query: String,
    ): PagedCollection<Event>

}
