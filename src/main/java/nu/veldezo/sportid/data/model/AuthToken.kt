package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthToken(
    val token: String,
    val refresh_token: String,
)
