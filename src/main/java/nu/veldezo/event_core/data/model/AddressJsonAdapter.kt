/*
 * Converts Address to and from a JSON object in which the house number and postal code keys use
 * snake_case. Reading walks the object key by key, matches each key against a fixed name list,
 * keeps the value in a local slot and builds the Address only after the closing brace. Writing
 * emits all six keys in one fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * selectName returns the index of a key in this list, so the order here decides which when
     * branch handles which key; for example "city" gives 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("organization", "street", "house_number", "postal_code", "city", "country")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "organization"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Address)"

    override fun fromJson(reader: JsonReader): Address {
        reader.beginObject()

        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str4: String? = null
        var str5: String? = null
        var str6: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, and a repeated key
            // overwrites the earlier value. Keys that never appear leave their field null, so {}
            // yields an Address of six nulls.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> str = stringAdapter.fromJson(reader)
                1 -> str2 = stringAdapter.fromJson(reader)
                2 -> str3 = stringAdapter.fromJson(reader)
                3 -> str4 = stringAdapter.fromJson(reader)
                4 -> str5 = stringAdapter.fromJson(reader)
                5 -> str6 = stringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        return Address(str, str2, str3, str4, str5, str6)
    }

    override fun toJson(writer: JsonWriter, value_: Address?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("organization")
        stringAdapter.toJson(writer, value_.organization)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("house_number")
        stringAdapter.toJson(writer, value_.houseNumber)
        writer.name("postal_code")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
