/*
 * Retrofit interface that registers and deletes a device push token, both from string maps.
 */
package app.api

import nu.veldezo.shared.data.network.Enveloped
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PushTokenApi {

    @POST("push-tokens")
    @Enveloped
    suspend fun registerPushToken(
        @Body body: Map<String, String>,
    ): Any

    @DELETE("push-tokens")
    suspend fun deletePushToken(
        @QueryMap params: Map<String, String>,
    )

}
