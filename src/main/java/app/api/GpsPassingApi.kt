/*
 * Retrofit interface that posts one GpsPassing as the serialized request body and ignores any
 * response body.
 */
package app.api

import nu.veldezo.event_core.data.model.GpsPassing
import retrofit2.http.Body
import retrofit2.http.POST

interface GpsPassingApi {

    @POST("passings")
    suspend fun addPassing(
        @Body passing: GpsPassing
    )

}
