/*
 * Reads and writes Location as a flat JSON object with snake_case keys. fromJson accepts the
 * twelve keys in any order and skips any others. An absent or null member stays null, except
 * latitude and longitude, which must be present and non-null. toJson writes all twelve keys in
 * declaration order and passes null values through to the member adapters. Four adapters are
 * shared across the members by type.
 */
package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import nu.veldezo.shared.data.model.Images

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {

    /**
     * Positions 0 to 11 match the when branches in fromJson and the constructor order; inserting a
     * key shifts every index after it.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "street",
        "house_number",
        "city",
        "postal_code",
        "latitude",
        "longitude",
        "images",
        "phone",
        "email",
        "website"
    )

    /**
     * The boxed Long type lets a null or missing id stay null.
     */
    val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * One string adapter serves name, street, house_number, city, postal_code, phone, email and
     * website.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by latitude and longitude, the only two required members.
     */
    val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

    val imagesAdapter: JsonAdapter<Images> =
        moshi.adapter(Images::class.java, emptySet(), "images")

    override fun fromJson(reader: JsonReader): Location {
        reader.beginObject()

        var id: Long? = null
        var name: String? = null
        var street: String? = null
        var houseNumber: String? = null
        var city: String? = null
        var postalCode: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var images: Images? = null
        var phone: String? = null
        var email: String? = null
        var website: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the coordinates, these assignments accept a null result, so a JSON null
                // leaves the member null.
                0 -> id = longAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> street = stringAdapter.fromJson(reader)
                3 -> houseNumber = stringAdapter.fromJson(reader)
                4 -> city = stringAdapter.fromJson(reader)
                5 -> postalCode = stringAdapter.fromJson(reader)
                // A JSON null coordinate throws. The local is a nullable Double because 0.0 is a
                // valid coordinate and cannot signal absence.
                6 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                7 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                8 -> images = imagesAdapter.fromJson(reader)
                9 -> phone = stringAdapter.fromJson(reader)
                10 -> email = stringAdapter.fromJson(reader)
                11 -> website = stringAdapter.fromJson(reader)
                else -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only the coordinates can fail here; for example, an object holding just latitude and
        // name throws missingProperty for longitude.
        return Location(
            id,
            name,
            street,
            houseNumber,
            city,
            postalCode,
            latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            images,
            phone,
            email,
            website
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        // Null input throws; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; whether those nulls reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("house_number")
        stringAdapter.toJson(writer, value_.houseNumber)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("postal_code")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("website")
        stringAdapter.toJson(writer, value_.website)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 is the exact length of GeneratedJsonAdapter(Location).
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Location").append(')')
        }
    }
}
