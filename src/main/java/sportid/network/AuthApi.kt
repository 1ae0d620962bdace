/*
 * Declares the Retrofit endpoints for login, registration, token refresh, logout, password reset,
 * verification email resend and user or avatar updates. Most calls are suspend functions that send
 * a string-keyed map as the JSON body. The calls that return a user are marked @Enveloped.
 * refreshToken instead returns a Call, so it can be executed or enqueued without a coroutine.
 */
package sportid.network

import nu.veldezo.shared.data.network.Enveloped
import nu.veldezo.sportid.data.model.User
import nu.veldezo.sportid.data.model.UserToken
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

// Map bodies as Map<String, Any> (no wildcard), which Retrofit requires
@JvmSuppressWildcards
interface AuthApi {
    @POST("v1/auth/login")
    suspend fun login(@Body params: Map<String, Any>): UserToken

    @POST("v2/auth/login")
    suspend fun loginV2(@Body params: Map<String, Any>): UserToken

    @POST("v1/auth/register")
    suspend fun register(@Body params: Map<String, Any>): UserToken

    @POST("v2/auth/register")
    suspend fun registerV2(@Body params: Map<String, Any>): UserToken

    /**
     * Not a suspend function: the caller decides whether to run the returned Call with execute or
     * enqueue.
     */
    @POST("v1/token/refresh")
    fun refreshToken(@Body params: Map<String, Any>): Call<UserToken>

    @POST("v1/auth/logout")
    suspend fun logout(@Body params: Map<String, Any>)

    @POST("v2/auth/logout")
    suspend fun logoutV2(@Body params: Map<String, Any>)

    @POST("v1/forgot-password/request")
    suspend fun requestPasswordReset(@Body params: Map<String, Any>)

    @Enveloped
    @POST("v2/auth/email/resend")
    suspend fun resendVerificationEmail(@Body params: Map<String, Any>): User

    @Enveloped
    @POST("v1/user/update")
    suspend fun updateUser(@Body params: Map<String, Any>): User

    /**
     * Returning Response lets the caller read the status code and error body instead of getting an
     * HttpException on a non-2xx reply, and the map may carry null values.
     */
    @Enveloped
    @POST("v1/user/update")
    suspend fun updateUserWrapped(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<User>

    /**
     * The quotes in the part name make Retrofit's Content-Disposition read name="avatar";
     * filename="avatar.jpg", so the server receives a file upload.
     */
    @Enveloped
    @Multipart
    @POST("v1/user/update")
    suspend fun uploadAvatar(@Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody): Response<User>
}
