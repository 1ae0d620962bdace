/*
 * Holds one user's profile; id, both names and avatar must be present, and every other field may
 * be null.
 */
package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonClass
import country.Country
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.shared.data.model.Images
import java.util.Date

@JsonClass(generateAdapter = true)
data class User(
	val id: Long,
	val firstName: String,
	val lastName: String,
	val dateOfBirth: Date?,
	val email: String?,
	val country: Country?,
	val gender: Gender?,
	val avatar: Images,
	val age: Int?,
)
