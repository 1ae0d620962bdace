/*
 * Converts Poi to and from a JSON object with the keys name, icon, address, latitude and
 * longitude. fromJson walks the object once, stores each recognised key's value in a local and
 * skips unknown keys, then checks that every required field arrived. Strings and doubles each
 * reuse one adapter from Moshi, and icon goes through an Icon adapter. Because Poi declares no
 * default values, construction is a direct call with no bit mask or reflection.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PoiJsonAdapter(moshi: Moshi) : JsonAdapter<Poi>() {

    /**
     * selectName returns 0 to 4 in this order, and the branches in fromJson rely on that.
     */
    private val _options = JsonReader.Options.of("name", "icon", "address", "latitude", "longitude")

    /**
     * Used for both name and address; a JSON null for either is rejected with unexpectedNull.
     */
    private val _nullableStringAdapter = moshi.adapter<String>(
        java.lang.String::class.java,
        kotlin.collections.emptySet(),
        "name"
    )

    /**
     * Only icon may be null: a JSON null or an absent key both leave it null.
     */
    private val _nullableIconAdapter = moshi.adapter<Icon>(
        Icon::class.java, emptySet(), "icon"
    )

    /**
     * Shared by latitude and longitude.
     */
    private val _nullableDoubleAdapter = moshi.adapter<Double>(
        Double::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(),
        "latitude"
    )

    /**
     * A repeated key overwrites the earlier value, so its last occurrence wins. A missing name,
     * address, latitude or longitude raises missingProperty once the object is closed.
     */
    override fun fromJson(reader: JsonReader): Poi {
        var name: String? = null
        var icon: Icon? = null
        var address: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(_options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    val value_ =
                        _nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    name = value_
                }

                1 -> icon = (_nullableIconAdapter.fromJson(reader))
                2 -> {
                    val value_ =
                        _nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                    address = value_
                }

                3 -> {
                    val value_ =
                        _nullableDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                    latitude = value_
                }

                4 -> {
                    val value_ =
                        _nullableDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                    longitude = value_
                }
            }
        }
        reader.endObject()
        // Named arguments keep this call matched to Poi's parameters whatever order the fields
        // were read in.
        return Poi(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            icon = icon ,
            address = address ?: throw Util.missingProperty("address", "address", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }


    /**
     * Writes every key, icon included, so the icon key is emitted even when its value is null,
     * with that value handled by the Icon adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Poi?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        _nullableStringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        _nullableIconAdapter.toJson(writer, value_.icon)
        writer.name("address")
        _nullableStringAdapter.toJson(writer, value_.address)
        writer.name("latitude")
        _nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        _nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Poi)"
}
