/*
 * Reads and writes SportTransitionHeader JSON with Moshi. fromJson reads sport and duration,
 * skipping unknown names, and builds the object directly, since neither field has a default. sport
 * is required: a JSON null fails when read, and an absent key fails after the object ends.
 * duration stays null when it is null or absent. toJson writes both fields and refuses a null
 * header.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.time.Duration

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class SportTransitionHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SportTransitionHeader>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sport", "duration")

    private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(
        Sport::class.java,
        emptySet(),
        "sport"
    )

    /**
     * Nullable, so a JSON null yields a null duration instead of an error.
     */
    private val durationAdapter: JsonAdapter<Duration?> = moshi.adapter(
        Duration::class.java,
        emptySet(),
        "duration"
    )

    override fun fromJson(reader: JsonReader): SportTransitionHeader? {
        var sport: Sport? = null
        var duration: Duration? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    sport = sportAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sport", "sport", reader)
                }

                1 -> {
                    duration = durationAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return SportTransitionHeader(
            sport = sport ?: throw Util.missingProperty("sport", "sport", reader),
            duration = duration
        )
    }

    /**
     * Writes sport, then duration; a null header throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SportTransitionHeader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sport")
        sportAdapter.toJson(writer, value.sport)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SportTransitionHeader").append(')')
    }
}
