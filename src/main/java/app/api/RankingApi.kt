/*
 * Retrofit interface for race rankings and their paged results. getRankingsByUrl takes a ready URL
 * and returns the same RankingPagedCollection type as getRankingResults.
 */
package app.api

import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RankingApi {

    /**
     * Defaults are applied at each call: eventId reads ActiveEvent.raceId at that moment, a null
     * query is left out, and an empty params map adds no query values.
     */
    @GET("events/{eventId}/races/{raceId}/rankings/{rankingId}/results")
    suspend fun getRankingResults(
        @Path("raceId") raceId: Long,
        @Path("rankingId") rankingId: Long,
        @Path("eventId") eventId: Long = ActiveEvent.raceId,
        @Query("query") query: String? = null,
        @QueryMap params: Map<String, @JvmSuppressWildcards String> = emptyMap(),
    ): RankingPagedCollection

    @GET
    suspend fun getRankingsByUrl(
        @Url url: String,
    ): RankingPagedCollection

    @GET("events/{eventId}/races/{raceId}/rankings")
    suspend fun getRankings(
        @Path("raceId") raceId: Long,
        @Path("eventId") eventId: Long,
    ): List<Ranking>

}
