/*
 * Reads and writes RaceStats as a JSON object with snake_case keys. One nullable Int adapter
 * serves the three counts and the average age, and one nullable String adapter serves both
 * records. Every field is optional: fromJson clears one mask bit for each key it sees. When all
 * six keys were seen it calls the constructor directly; otherwise it passes the mask to the
 * cached, reflected default-argument constructor. toJson writes all six keys in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RaceStatsJsonAdapter(moshi: Moshi) : JsonAdapter<RaceStats>() {
    /**
     * The index of each key here is both its when branch and its mask bit: index i clears bit 1
     * shl i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_participants_count",
        "male_participants_count",
        "female_participants_count",
        "male_record",
        "female_record",
        "average_age"
    )

    /**
     * javaObjectType requests the boxed Integer, so JSON null is read as null instead of failing.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "total_participants_count"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "male_record"
    )

    @Volatile
    private var constructorRef: Constructor<RaceStats>? = null

    /**
     * 31 = 21 + 9 + 1, the length of "GeneratedJsonAdapter(RaceStats)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("RaceStats")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RaceStats {
        var totalParticipantsCount: Int? = null
        var maleParticipantsCount: Int? = null
        var femaleParticipantsCount: Int? = null
        var maleRecord: String? = null
        var femaleRecord: String? = null
        var averageAge: Int? = null
        // Bits stay set for properties that are absent and take their default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // No null check here. An explicit JSON null clears the bit and stores null,
                    // whereas an absent key keeps the bit set and the constructor default of 0
                    // applies.
                    totalParticipantsCount = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    maleParticipantsCount = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    femaleParticipantsCount = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    maleRecord = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    femaleRecord = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    averageAge = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // -64 is ~63, meaning the low six bits are all cleared and every key appeared. If only
        // average_age is missing, bit 0x20 stays set, mask0 is -32, and the reflective path gives
        // it its null default.
        if (mask0 == -64) {
            return RaceStats(
                totalParticipantsCount = totalParticipantsCount,
                maleParticipantsCount = maleParticipantsCount,
                femaleParticipantsCount = femaleParticipantsCount,
                maleRecord = maleRecord,
                femaleRecord = femaleRecord,
                averageAge = averageAge,
            )
        } else {
            // The parameter types must mirror the nullable properties exactly, followed by the Int
            // mask and the marker, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<RaceStats> = this.constructorRef ?: RaceStats::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The final null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                totalParticipantsCount,
                maleParticipantsCount,
                femaleParticipantsCount,
                maleRecord,
                femaleRecord,
                averageAge,
                mask0,
                null
            )
        }
    }

    /**
     * Null field values go through the nullable adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value: RaceStats?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_participants_count")
        intAdapter.toJson(writer, value.totalParticipantsCount)
        writer.name("male_participants_count")
        intAdapter.toJson(writer, value.maleParticipantsCount)
        writer.name("female_participants_count")
        intAdapter.toJson(writer, value.femaleParticipantsCount)
        writer.name("male_record")
        stringAdapter.toJson(writer, value.maleRecord)
        writer.name("female_record")
        stringAdapter.toJson(writer, value.femaleRecord)
        writer.name("average_age")
        intAdapter.toJson(writer, value.averageAge)
        writer.endObject()
    }
}
