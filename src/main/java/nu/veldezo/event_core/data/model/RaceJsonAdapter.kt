/*
 * Converts a Race to and from a JSON object with Moshi, using one nested adapter per field taken
 * from the Moshi instance passed to the constructor. Reading walks the object's keys once and
 * matches each against a fixed name table. It stores values in locals and, for six defaultable
 * fields, clears a bit in a mask when the key is seen. Required fields that are null or absent
 * throw the exceptions built by Moshi's Util helpers. When all six were seen the primary
 * constructor is called directly; otherwise a reflected Kotlin default-argument constructor is
 * looked up once, cached and handed the mask.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import geojson.FeatureCollection
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class RaceJsonAdapter(moshi: Moshi) : JsonAdapter<Race>() {
    /**
     * Key order defines the index that selectName returns and that the when branches in fromJson
     * match, so inserting or reordering a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "start",
        "distance",
        "state",
        "sport",
        "start_type",
        "statistics",
        "route",
        "has_gps_timelines",
        "timelines",
        "register_url",
        "trigger_type",
        "average_speed"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
        ZonedDateTime::class.java, emptySet(), "start"
    )

    /**
     * Shared by distance and average_speed, which are both primitive doubles.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!, emptySet(), "distance"
    )

    private val stateAdapter: JsonAdapter<RaceState> = moshi.adapter(
        RaceState::class.java, emptySet(), "state"
    )

    private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(
        Sport::class.java, emptySet(), "sport"
    )

    private val startTypeAdapter: JsonAdapter<RaceStartType> = moshi.adapter(
        RaceStartType::class.java, emptySet(), "start_type"
    )

    private val statsAdapter: JsonAdapter<RaceStats> = moshi.adapter(
        RaceStats::class.java, emptySet(), "statistics"
    )

    /**
     * Typed nullable because route is read without a null check and stored as the adapter returns
     * it.
     */
    private val routeAdapter: JsonAdapter<FeatureCollection?> = moshi.adapter(
        FeatureCollection::class.java, emptySet(), "route"
    )

    private val hasGpsTimelinesAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "has_gps_timelines"
    )

    private val timelinesAdapter: JsonAdapter<List<@JvmSuppressWildcards TimingLoop>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TimingLoop::class.java
        ), emptySet(), "timelines"
    )

    /**
     * Same String type as stringAdapter but typed nullable, since register_url gets no null check
     * and may hold null.
     */
    private val registerUrlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "register_url"
    )

    private val triggerTypeAdapter: JsonAdapter<PassingTriggerType> = moshi.adapter(
        PassingTriggerType::class.java,
        emptySet(), "trigger_type"
    )

    @Volatile
    private var constructorRef: Constructor<Race>? = null

    /**
     * Capacity 26 is the exact length of "GeneratedJsonAdapter(Race)": 21 + 4 + 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Race")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Race {
        var raceId: Long? = null
        var name: String? = null
        var start: ZonedDateTime? = null
        var distance: Double? = null
        var state: RaceState? = null
        var sport: Sport? = null
        var startType: RaceStartType? = null
        var statistics: RaceStats? = null
        var route: FeatureCollection? = null
        // These placeholder values reach Race only when their mask bits were cleared; if a bit
        // stays set, the default constructor ignores the passed value and uses the property
        // default instead.
        var hasGpTimelines = false
        var timelines: List<TimingLoop>? = null
        var registerUrl: String? = null
        var triggerType: PassingTriggerType? = null
        var averageSpeed = 0.0
        // Bits stay set for properties that are absent and take their default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed; for -1
            // both the name and its value are skipped, so unknown fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present but holds JSON null is rejected here; a key that is
                    // absent is handled after the loop with a missing-property error instead.
                    raceId = longAdapter.fromJson(reader)
                    if (raceId == null) {
                        throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                    }
                }

                2 -> {
                    start = zonedDateTimeAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull(
                            "start", "start", reader
                        )
                    }
                }

                3 -> {
                    distance = doubleAdapter.fromJson(reader)
                    if (distance == null) {
                        throw Util.unexpectedNull(
                            "distance", "distance", reader
                        )
                    }
                }

                4 -> {
                    state = stateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull(
                            "state", "state", reader
                        )
                    }
                }

                5 -> {
                    sport = sportAdapter.fromJson(reader)
                    if (sport == null) {
                        throw Util.unexpectedNull(
                            "sport", "sport", reader
                        )
                    }
                }

                6 -> {
                    startType = startTypeAdapter.fromJson(reader)
                    if (startType == null) {
                        throw Util.unexpectedNull("start_type", "start_type", reader)
                    }
                }

                7 -> {
                    statistics = statsAdapter.fromJson(reader)
                    if (statistics == null) {
                        throw Util.unexpectedNull(
                            "statistics", "statistics", reader
                        )
                    }
                    // Bit 7 is statistics' parameter position counting from zero. Clearing it
                    // marks the value as supplied. Across all branches only bits 7, 9, 10, 11, 12
                    // and 13 are ever cleared.
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    // Stores whatever the adapter returns, null included, and clears no mask bit.
                    route = routeAdapter.fromJson(reader)
                }

                9 -> {
                    // The Elvis form performs the same null rejection that the other branches
                    // write out as an if.
                    hasGpTimelines = hasGpsTimelinesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("has_gps_timelines", "has_gps_timelines", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    timelines = timelinesAdapter.fromJson(reader)
                    if (timelines == null) {
                        throw Util.unexpectedNull(
                            "timelines", "timelines", reader
                        )
                    }
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    // Null is accepted and the bit is still cleared, so an explicit JSON null
                    // replaces any constructor default.
                    registerUrl = registerUrlAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    triggerType = triggerTypeAdapter.fromJson(reader)
                    if (triggerType == null) {
                        throw Util.unexpectedNull(
                            "trigger_type", "trigger_type", reader
                        )
                    }
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    averageSpeed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "average_speed", "average_speed", reader
                    )
                    mask0 = mask0 and 0x2000.inv()
                }
            }
        }
        reader.endObject()

        // -16001 is ~16000, and 16000 is 0x3E80, which is bits 7, 9, 10, 11, 12 and 13. So this
        // matches only when all six defaultable keys were read. For example, omitting
        // average_speed leaves 0x2000 set, so mask0 is -7809 and the reflective path runs.
        if (mask0 == -16001) {
            // The casts cannot fail here, because each of these locals had its bit cleared only
            // after passing a null check. Required fields that never appeared throw a
            // missing-property error naming the key.
            return Race(
                id = raceId ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                start = start ?: throw Util.missingProperty("start", "start", reader),
                distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                sport = sport ?: throw Util.missingProperty("sport", "sport", reader),
                startType = startType ?: throw Util.missingProperty("start_type", "start_type", reader),
                statistics = statistics as RaceStats,
                route = route,
                hasGpsTimelines = hasGpTimelines,
                timelines = timelines as List<TimingLoop>,
                registerUrl = registerUrl,
                triggerType = triggerType as PassingTriggerType,
                averageSpeed = averageSpeed,
            )
        } else {
            // Kotlin compiles a constructor that has default arguments into an extra synthetic
            // one: the normal parameters plus an Int bitmask and a DefaultConstructorMarker. Each
            // set bit makes it use the default for that parameter. The listed types must match the
            // declared parameters exactly for the lookup to succeed.
            val localConstructor: Constructor<Race> = this.constructorRef ?: Race::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                ZonedDateTime::class.java,
                Double::class.javaPrimitiveType,
                RaceState::class.java,
                Sport::class.java,
                RaceStartType::class.java,
                RaceStats::class.java,
                FeatureCollection::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                String::class.java,
                PassingTriggerType::class.java,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order; mask0 supplies the default flags and
            // the final null fills the marker slot.
            return localConstructor.newInstance(
                raceId ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                start ?: throw Util.missingProperty("start", "start", reader),
                distance ?: throw Util.missingProperty("distance", "distance", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                sport ?: throw Util.missingProperty("sport", "sport", reader),
                startType ?: throw Util.missingProperty("start_type", "start_type", reader),
                statistics,
                route,
                hasGpTimelines,
                timelines,
                registerUrl,
                triggerType,
                averageSpeed,
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in the same order as options, with the same adapters used for reading;
     * nullable fields are handed to their adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value: Race?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("start")
        zonedDateTimeAdapter.toJson(writer, value.start)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.name("sport")
        sportAdapter.toJson(writer, value.sport)
        writer.name("start_type")
        startTypeAdapter.toJson(writer, value.startType)
        writer.name("statistics")
        statsAdapter.toJson(writer, value.statistics)
        writer.name("route")
        routeAdapter.toJson(writer, value.route)
        writer.name("has_gps_timelines")
        hasGpsTimelinesAdapter.toJson(writer, value.hasGpsTimelines)
        writer.name("timelines")
        timelinesAdapter.toJson(writer, value.timelines)
        writer.name("register_url")
        registerUrlAdapter.toJson(writer, value.registerUrl)
        writer.name("trigger_type")
        triggerTypeAdapter.toJson(writer, value.triggerType)
        writer.name("average_speed")
        doubleAdapter.toJson(writer, value.averageSpeed)
        writer.endObject()
    }
}
