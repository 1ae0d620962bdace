/*
 * Retrofit endpoint that uploads a location's image as a multipart file and returns the updated
 * Location.
 */
package sportid.network

import nu.veldezo.shared.data.network.Enveloped
import nu.veldezo.sportid.data.model.Location
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface LocationApi {
    /**
     * The quoted part name adds filename="image.jpg" to the part's Content-Disposition.
     */
    @Multipart
    @Enveloped
    @POST("v1/locations/{id}/update")
    suspend fun updateLocationImage(
        @Path("id") id: Long,
        @Part("image\"; filename=\"image.jpg\"") file: RequestBody
    ): Location
}
