/*
 * Holds two required strings, token and refreshToken, read and written by a Moshi-generated
 * adapter.
 */
package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthToken(
    val token: String,
    val refreshToken: String,
)
