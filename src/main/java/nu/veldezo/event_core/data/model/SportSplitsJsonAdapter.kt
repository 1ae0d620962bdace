/*
 * Reads and writes SportSplits JSON with Moshi. fromJson reads sport, splits and transition,
 * tracking in a bitmask whether splits, the only field with a default, was present. It then uses
 * the plain constructor, or, when splits was absent, Kotlin's default-filling constructor, found
 * by reflection and cached in constructorRef. sport is required in both paths, while transition
 * may be null or absent. toJson writes the three fields in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.time.Duration

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SportSplitsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SportSplits>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sport", "splits", "transition")

    private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(
        Sport::class.java,
        emptySet(),
        "sport"
    )

    private val splitsAdapter: JsonAdapter<List<Split>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Split::class.java),
        emptySet(),
        "splits"
    )

    private val transitionAdapter: JsonAdapter<Duration?> = moshi.adapter(
        Duration::class.java,
        emptySet(),
        "transition"
    )

    @Volatile
    private var constructorRef: Constructor<SportSplits>? = null

    override fun fromJson(reader: JsonReader): SportSplits? {
        var sport: Sport? = null
        var splits: List<Split>? = null
        var transition: Duration? = null
        // Bit 1 stands for splits; sport and transition have no defaults, so neither touches the
        // mask.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for sport fails here; an absent sport fails only at
                    // construction, after the whole object has been read.
                    sport = sportAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sport", "sport", reader)
                }

                1 -> {
                    splits = splitsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("splits", "splits", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    transition = transitionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // -1 with bit 1 cleared is -3, so this branch means splits was read and is non-null.
        return if (mask == -3) {
            @Suppress("UNCHECKED_CAST")
            SportSplits(
                sport = sport ?: throw Util.missingProperty("sport", "sport", reader),
                splits = splits as List<Split>,
                transition = transition
            )
        } else {
            var ctr = constructorRef
            if (ctr == null) {
                ctr = SportSplits::class.java.getDeclaredConstructor(
                    Sport::class.java,
                    MutableList::class.java,
                    Duration::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctr!!
            }
            // With splits absent, mask stays -1, bit 1 is set and the constructor fills splits
            // with emptyList(); the sport check runs before the call, and the trailing null fills
            // the marker parameter.
            ctr.newInstance(
                sport ?: throw Util.missingProperty("sport", "sport", reader),
                splits,
                transition,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SportSplits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sport")
        sportAdapter.toJson(writer, value.sport)
        writer.name("splits")
        splitsAdapter.toJson(writer, value.splits)
        writer.name("transition")
        transitionAdapter.toJson(writer, value.transition)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SportSplits").append(')')
    }
}
