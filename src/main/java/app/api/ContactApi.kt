/*
 * Retrofit interface that loads an event's contact details as ContactInfo through one suspending
 * GET.
 */
package app.api

import nu.veldezo.event_core.data.model.ContactInfo
import retrofit2.http.GET
import retrofit2.http.Path

interface ContactApi {

    @GET("events/{eventId}/contact")
    suspend fun getContactInfo(
        @Path("eventId") eventId: Long,
    ): ContactInfo

}
