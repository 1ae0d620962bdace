/*
 * Converts a User to and from a JSON object with snake_case keys, using one Moshi adapter per
 * field type. fromJson matches each key against the options table, stores values in local
 * variables, and builds the User only after endObject, so required fields are checked once the
 * whole object has been read. A JSON null for id, first_name, last_name or avatar fails at once,
 * while a missing one fails when the User is built. toJson names all nine keys in a fixed order.
 */
package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import country.Country
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.shared.data.model.Images
import java.util.Date

internal class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
	/**
	 * The position of each name here is the number selectName returns in fromJson, so reordering
	 * this list means renumbering the when branches; for example "email" is 4.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name",
			"last_name", "date_of_birth", "email", "country", "gender", "avatar", "age")

	private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
			emptySet(), "id")

	/**
	 * Reused for both first_name and last_name.
	 */
	private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
			emptySet(), "first_name")

	private val nullableDateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java,
			emptySet(), "date_of_birth")

	/**
	 * Handles email, which, unlike the name fields, may be null.
	 */
	private val emailAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
			emptySet(), "email")

	private val nullableCountryAdapter: JsonAdapter<Country> = moshi.adapter<Country>(Country::class.java,
			emptySet(), "country")

	private val nullableGenderAdapter: JsonAdapter<Gender> = moshi.adapter<Gender>(Gender::class.java,
			emptySet(), "gender")

	private val nullableImagesAdapter: JsonAdapter<Images> = moshi.adapter<Images>(Images::class.java,
			emptySet(), "avatar")

	/**
	 * javaObjectType gives the boxed Integer adapter, which accepts a JSON null and yields a null
	 * age, where the primitive int adapter would reject it.
	 */
	private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
			emptySet(), "age")

	/**
	 * Reads exactly one JSON object; keys may come in any order, and a repeated key keeps its last
	 * value.
	 */
	override fun fromJson(reader: JsonReader): User {
		var userId: Long? = null
		var firstName: String? = null
		var lastName: String? = null
		var dateOfBirth: Date? = null
		var email: String? = null
		var country: Country? = null
		var gender: Gender? = null
		var avatar: Images? = null
		var age: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for a required field fails here, with the field name and the
				// reader's path, before the rest of the object is read.
				0 -> userId = nullableLongAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("id", "id", reader)

				1 -> firstName = nullableStringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("first_name", "first_name", reader)

				2 -> lastName = nullableStringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("last_name", "last_name", reader)

				// Optional fields accept a null value and stay null when their key is absent.
				3 -> dateOfBirth = nullableDateAdapter.fromJson(reader)
				4 -> email = emailAdapter.fromJson(reader)
				5 -> country = nullableCountryAdapter.fromJson(reader)
				6 -> gender = nullableGenderAdapter.fromJson(reader)
				7 -> avatar = nullableImagesAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("avatar", "avatar", reader)

				8 -> age = nullableIntAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Any required field still null here never appeared in the object. For example,
		// {"id":1,"first_name":"A","last_name":"B"} fails on avatar.
		return User(
				id = userId ?: throw Util.missingProperty("id", "id", reader),
				firstName = firstName ?: throw Util.missingProperty("first_name", "first_name",
						reader),
				lastName = lastName ?: throw Util.missingProperty("last_name", "last_name", reader),
				dateOfBirth = dateOfBirth,
				email = email,
				country = country,
				gender = gender,
				avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
				age = age)
	}

	/**
	 * Each value is written through the same adapter that reads it, in the same key order as the
	 * options table.
	 */
	override fun toJson(writer: JsonWriter, value_: User?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
					"values.")
		}

		writer.beginObject()
		writer.name("id")
		nullableLongAdapter.toJson(writer, value_.id)
		writer.name("first_name")
		nullableStringAdapter.toJson(writer, value_.firstName)
		writer.name("last_name")
		nullableStringAdapter.toJson(writer, value_.lastName)
		writer.name("date_of_birth")
		nullableDateAdapter.toJson(writer, value_.dateOfBirth)
		writer.name("email")
		emailAdapter.toJson(writer, value_.email)
		writer.name("country")
		nullableCountryAdapter.toJson(writer, value_.country)
		writer.name("gender")
		nullableGenderAdapter.toJson(writer, value_.gender)
		writer.name("avatar")
		nullableImagesAdapter.toJson(writer, value_.avatar)
		writer.name("age")
		nullableIntAdapter.toJson(writer, value_.age)
		writer.endObject()
	}

	override fun toString(): String {
		// Capacity 26 is the exact length of the result: 21 characters of prefix, 4 for User and 1
		// for the closing parenthesis.
		return buildString(26) {
			append("GeneratedJsonAdapter(").append("User").append(')')
		}
	}
}
