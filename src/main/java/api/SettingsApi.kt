/*
 * Retrofit calls on an event's settings at events/{id}/settings; each returns the settings object
 * the server answers with.
 */
package api

import nu.veldezo.event_core.data.model.EventSettings
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

interface SettingsApi {

    /**
     * Sends only the keys put in the map; the whole settings object goes through
     * replaceEventSettings instead.
     */
    @PATCH("events/{id}/settings")
    suspend fun patchEventSettings(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @Path("id") id: Long,
    ): EventSettings

    @PUT("events/{id}/settings")
    suspend fun replaceEventSettings(
        @Body settings: EventSettings,
        @Path("id") id: Long,
    ): EventSettings

}
