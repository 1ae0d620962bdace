/*
 * Reads and writes AuthToken as a JSON object with two required string keys, token and
 * refresh_token. fromJson collects each key into a nullable local, skips unknown keys, and builds
 * the token only after the object ends. toJson writes both keys in that order.
 */
package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class AuthTokenJsonAdapter(moshi: Moshi) : JsonAdapter<AuthToken>() {

    /**
     * Index 0 is token and 1 is refresh_token; the JSON key is snake case while the property is
     * refreshToken.
     */
    val options: JsonReader.Options = JsonReader.Options.of("token", "refresh_token")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): AuthToken {
        reader.beginObject()

        var token: String? = null
        var refreshToken: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws instead of being stored.
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing key throws here, naming the JSON key, for example refresh_token.
        return AuthToken(
            token ?: throw Util.missingProperty("token", "token", reader),
            refreshToken ?: throw Util.missingProperty("refresh_token", "refresh_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 21 + 9 + 1 = 31 characters.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("AuthToken").append(')')
        }
    }
}
