/*
 * Moshi adapter that reads and writes a GeoJSON FeatureCollection object. Reading walks the
 * object's keys, records the type, and hands each array entry tagged as a Feature to the injected
 * feature adapter. Writing emits the fixed type and passes each feature to that same adapter.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import nu.veldezo.event_core.data.model.geojson.GeometryType

import geojson.Feature
import geojson.FeatureCollection

class FeatureCollectionJsonAdapter(private val featureAdapter: JsonAdapter<Feature>) :
    JsonAdapter<FeatureCollection>() {

    @FromJson
    override fun fromJson(reader: JsonReader): FeatureCollection? {
        val features = arrayListOf<Feature>()
        var type: GeometryType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 when the key is
            // unknown, in which case the name is left unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    type = try {
                        GeometryType.fromString(reader.nextString())
                    } catch (ex: java.lang.IllegalArgumentException) {
                        throw JsonDataException("'type' is not of FeatureCollection at ${reader.path}", ex)
                    }
                }
                1 -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Each entry is first read whole into a map so its type can be checked
                        // before the feature adapter parses it through fromJsonValue.
                        val json = reader.readJsonValue() as Map<String, String>
                        val jsonType = json["type"]
                        // Only entries typed as a Feature are read
                        if (jsonType != null && GeometryType.fromString(jsonType) == GeometryType.FEATURE) {
                            val geometry = featureAdapter.fromJsonValue(json)
                            if (geometry != null) {
                                features.add(geometry)
                            }
                        }
                    }
                    reader.endArray()
                }
                else -> {
                    // On -1 the name was not consumed, so both the name and its value must be
                    // skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The type check runs after all keys are read, so "type" may come before or after
        // "features"; a missing or wrong type fails even when features were parsed.
        if (type == null) {
            throw JsonDataException("Requires field : 'type' is missing at ${reader.path}")
        } else if (type != GeometryType.FEATURE_COLLECTION){
            throw JsonDataException("'type' is not of FeatureCollection at ${reader.path}")
        }
        reader.endObject()

        return FeatureCollection(features)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: FeatureCollection?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type").value(GeometryType.FEATURE_COLLECTION.convertToString())
        writer.name("features")
        writer.beginArray()
        value.features.forEach { feature ->
            featureAdapter.toJson(writer, feature)
        }
        writer.endArray()
        writer.endObject()
    }

    companion object {
        private val options = JsonReader.Options.of("type", "features")
    }
}
