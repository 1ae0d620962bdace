package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import geojson.Position

/**
 * Json adapter for a geojson position, written as an array of two or three numbers.
 */
internal class PositionJsonAdapter : JsonAdapter<Position>() {

    /**
     * Deserializes a [Position] from a [JsonReader].
     *
     * @param reader [JsonReader] to deserialize.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): Position {
        val coordinates = mutableListOf<Double>()
        reader.beginArray()

        while (reader.hasNext()) {
            coordinates.add(reader.nextDouble())
        }
        reader.endArray()

        if (coordinates.size < 2) {
            throw JsonDataException("Coordinates must have at least two values, missing values at ${reader.path}")
        }

        return Position(
            longitude = coordinates[0],
            latitude = coordinates[1],
            altitude = coordinates.getOrNull(2)
        )
    }

    /**
     * Serializes a [Position] into a [JsonWriter].
     *
     * @param writer [JsonWriter] to write to.
     * @param value [Position] used as the coordinates for the [JsonWriter]
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: Position?) {
        if (value != null) {
            writer.beginArray()
            writer.value(value.longitude)
            writer.value(value.latitude)
            value.altitude?.let { writer.value(it) }
            writer.endArray()
        } else {
            writer.nullValue()
        }
    }
}
