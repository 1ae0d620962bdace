/*
 * Maps UserToken to a JSON object with the keys api_token and user, passing each value to the
 * Moshi adapter for its type. Reading needs a non-null user object and leaves api_token null when
 * it is absent or null; other keys are skipped.
 */
package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserTokenJsonAdapter(moshi: Moshi) : JsonAdapter<UserToken>() {
	/**
	 * Positions match the when branches: 0 is api_token and 1 is user.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("api_token", "user")

	private val nullableAuthTokenAdapter: JsonAdapter<AuthToken> = moshi.adapter<AuthToken>(AuthToken::class.java,
			emptySet(), "api_token")

	/**
	 * Resolves to whatever adapter Moshi has registered for User, so a nested user is read under
	 * that adapter's rules.
	 */
	private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java, emptySet(),
			"user")

	override fun fromJson(reader: JsonReader): UserToken {
		var apiToken: AuthToken? = null
		var user: User? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> apiToken = nullableAuthTokenAdapter.fromJson(reader)
				// A JSON null for user fails here; a missing user fails only when the result is
				// built.
				1 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		return UserToken(
				apiToken = apiToken,
				user = user ?: throw Util.missingProperty("user", "user", reader))
	}

	override fun toJson(writer: JsonWriter, value_: UserToken?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
					"values.")
		}

		writer.beginObject()
		writer.name("api_token")
		nullableAuthTokenAdapter.toJson(writer, value_.apiToken)
		writer.name("user")
		userAdapter.toJson(writer, value_.user)
		writer.endObject()
	}

	override fun toString(): String {
		// Capacity 31 is the exact built length: 21 for the prefix, 9 for UserToken and 1 for the
		// parenthesis.
		return buildString(31) {
			append("GeneratedJsonAdapter(").append("UserToken").append(')')
		}
	}
}
