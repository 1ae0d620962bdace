/*
 * Retrofit interface for the account profile and a per-event profile: reading, posting, patching,
 * avatar upload, unlinking, activity, the event list and deletion. Account calls use the profile
 * path and event calls use events/{id}/profile. Every call returns a Profile except activity,
 * events and delete.
 */
package app.api

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface ProfileApi {
    /**
     * The part name closes its quoted name and appends a filename, so the Content-Disposition
     * header carries name avatar and filename avatar.jpg without building a MultipartBody.Part.
     */
    @Multipart
    @POST("profile/avatar")
    suspend fun uploadAvatar(
        @Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody,
    ): Profile

    @GET("events/{id}/profile")
    suspend fun getEventProfile(
        @Path("id") id: Long,
    ): Profile

    @PATCH("events/{id}/profile")
    suspend fun patchEventProfile(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
        @Path("id") id: Long,
    ): Profile

    @GET("profile")
    suspend fun getProfile(): Profile

    /**
     * Unlike the patch methods, the value type allows null, so map entries may be null here and in
     * updateProfile.
     */
    @POST("events/{id}/profile")
    suspend fun updateEventProfile(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @Path("id") id: Long,
    ): Profile

    @POST("profile")
    suspend fun updateProfile(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): Profile

    @PUT("events/{id}/profile/unlink")
    suspend fun unlinkEventProfile(
        @Path("id") id: Long,
    ): Profile

    @GET("events/{id}/profile/activity")
    suspend fun getProfileActivity(
        @Path("id") id: Long,
    ): List<ListUpdate>

    /**
     * Returns Unit, so the response body is discarded.
     */
    @DELETE("profile")
    suspend fun deleteProfile()

    @GET("profile/events")
    suspend fun getProfileEvents(): List<Event>

    @Multipart
    @POST("events/{id}/profile/avatar")
    suspend fun uploadEventAvatar(
        @Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody,
        @Path("id") id: Long,
    ): Profile

    @PATCH("profile")
    suspend fun patchProfile(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Profile

}
