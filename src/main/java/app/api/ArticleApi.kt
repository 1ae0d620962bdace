/*
 * Retrofit interface that loads one article of an event, decoded into Article by the suspending
 * call.
 */
package app.api

import nu.veldezo.event_core.data.model.Article
import retrofit2.http.GET
import retrofit2.http.Path

interface ArticleApi {

    @GET("events/{eventId}/articles/{id}")
    suspend fun getArticle(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
    ): Article

}
