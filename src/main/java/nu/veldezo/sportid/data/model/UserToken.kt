package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserToken(
	val api_token: AuthToken?,
	val user: User,
)
