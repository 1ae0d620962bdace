/*
 * Pairs a user with an optional API token; the user is always required.
 */
package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserToken(
	val apiToken: AuthToken?,
	val user: User,
)
