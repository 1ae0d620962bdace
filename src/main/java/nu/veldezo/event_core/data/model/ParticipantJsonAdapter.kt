/*
 * Converts Participant to and from a JSON object with 24 snake_case keys, using one Moshi adapter
 * per field type, looked up once at construction. fromJson collects the values into local
 * variables by key. It fails on an explicit null in a required field during the scan, and on a
 * missing required field after the object ends. It also records in a bitmask whether
 * current_position and order appeared. When both appeared it calls the Participant constructor
 * directly. Otherwise it passes the mask to a constructor, found by reflection and cached in
 * constructorRef, so that Participant supplies its own defaults for the absent ones. toJson writes
 * every key in the order of options.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import nu.veldezo.shared.data.model.Gender
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class ParticipantJsonAdapter(moshi: Moshi) : JsonAdapter<Participant>() {

    /**
     * selectName returns the position of a key in this list, from "id" at 0 to "gps_enabled" at
     * 23. The when branches in fromJson rely on exactly this order, so inserting a key mid-list
     * shifts the meaning of every later branch.
     */
    private val options = JsonReader.Options.of(
        "id",
        "first_name",
        "last_name",
        "chip_code",
        "start_number",
        "start",
        "ranking_start",
        "finish_time",
        "race_id",
        "race_distance",
        "current_position",
        "gender",
        "state",
        "positions",
        "speed",
        "is_following",
        "is_linked_participant",
        "profile",
        "event",
        "race",
        "last_passing",
        "paused_at",
        "order",
        "gps_enabled",
    )

    /**
     * Also reads and writes race_id, which is the other required Long.
     */
    private val idAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    /**
     * Also used for last_name. Both reads are null-checked.
     */
    private val firstNameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "first_name")

    /**
     * Also used for start_number. No null check follows either read, so both fields accept a JSON
     * null or an absent key and stay null.
     */
    private val chipCodeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "chip_code")

    /**
     * start has its own adapter and a null check. The other three ZonedDateTime fields share the
     * adapter below.
     */
    private val startAdapter = moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "start")

    /**
     * Serves ranking_start, finish_time and paused_at. None of these is null-checked.
     */
    private val rankingStartAdapter = moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "ranking_start")

    /**
     * Also used for speed. Both values are required and checked for null.
     */
    private val raceDistanceAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "race_distance")

    /**
     * Looked up with the boxed Integer class so it can return null. order uses it as well.
     */
    private val currentPositionAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "current_position")

    private val genderAdapter = moshi.adapter<Gender>(Gender::class.java, emptySet(), "gender")

    private val stateAdapter = moshi.adapter<ParticipantState>(ParticipantState::class.java, emptySet(), "state")

    private val positionsAdapter = moshi.adapter<Positions>(Positions::class.java, emptySet(), "positions")

    /**
     * Boolean::class.java is the primitive boolean class. It is shared by is_following and
     * is_linked_participant, and both are required.
     */
    private val isFollowingAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "is_following")

    /**
     * profile, event, race and last_passing are nested objects with their own adapters. All four
     * may be null or absent.
     */
    private val profileAdapter = moshi.adapter<ParticipantProfile>(ParticipantProfile::class.java, emptySet(), "profile")

    private val eventAdapter = moshi.adapter<ParticipantEvent>(ParticipantEvent::class.java, emptySet(), "event")

    private val raceAdapter = moshi.adapter<Race>(Race::class.java, emptySet(), "race")

    private val lastPassingAdapter = moshi.adapter<LastPassing>(LastPassing::class.java, emptySet(), "last_passing")

    /**
     * Unlike the adapter above, this one uses the boxed Boolean class, because gps_enabled may be
     * null.
     */
    private val gpsEnabledAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "gps_enabled")

    @Volatile
    private var constructorRef: Constructor<Participant>? = null

    override fun fromJson(reader: JsonReader): Participant {
        // Every local starts as null so that a missing key can be detected after the loop. A
        // repeated key overwrites the earlier value.
        var id: Long? = null
        var firstName: String? = null
        var lastName: String? = null
        var chipCode: String? = null
        var startNumber: String? = null
        var start: ZonedDateTime? = null
        var rankingStart: ZonedDateTime? = null
        var finishTime: ZonedDateTime? = null
        var raceId: Long? = null
        var raceDistance: Double? = null
        var currentPosition: Int? = null
        var gender: Gender? = null
        var state: ParticipantState? = null
        var positions: Positions? = null
        var speed: Double? = null
        var isFollowing: Boolean? = null
        var isLinkedParticipant: Boolean? = null
        var profile: ParticipantProfile? = null
        var event: ParticipantEvent? = null
        var race: Race? = null
        var lastPassing: LastPassing? = null
        var pausedAt: ZonedDateTime? = null
        var order: Int? = null
        var gpsEnabled: Boolean? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index. It returns -1 for an
            // unknown name and leaves that name unread.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit JSON null in a required field throws here at once. A missing one
                    // is caught only after endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    firstName = firstNameAdapter.fromJson(reader)
                    if (firstName == null) {
                        throw Util.unexpectedNull("first_name", "first_name", reader)
                    }
                }
                2 -> {
                    lastName = firstNameAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw Util.unexpectedNull("last_name", "last_name", reader)
                    }
                }
                3 -> {
                    chipCode = chipCodeAdapter.fromJson(reader)
                }
                4 -> {
                    startNumber = chipCodeAdapter.fromJson(reader)
                }
                5 -> {
                    start = startAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull("start", "start", reader)
                    }
                }
                6 -> {
                    rankingStart = rankingStartAdapter.fromJson(reader)
                }
                7 -> {
                    finishTime = rankingStartAdapter.fromJson(reader)
                }
                8 -> {
                    raceId = idAdapter.fromJson(reader)
                    if (raceId == null) {
                        throw Util.unexpectedNull("race_id", "race_id", reader)
                    }
                }
                9 -> {
                    raceDistance = raceDistanceAdapter.fromJson(reader)
                    if (raceDistance == null) {
                        throw Util.unexpectedNull("race_distance", "race_distance", reader)
                    }
                }
                10 -> {
                    currentPosition = currentPositionAdapter.fromJson(reader)
                    // Clears bit 10, which is currentPosition's position in the constructor's
                    // parameter list. The bit is cleared even when the value is JSON null. So
                    // "current_position": null passes null to Participant instead of letting it
                    // apply its default.
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    gender = genderAdapter.fromJson(reader)
                }
                12 -> {
                    state = stateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                13 -> {
                    positions = positionsAdapter.fromJson(reader)
                    if (positions == null) {
                        throw Util.unexpectedNull("positions", "positions", reader)
                    }
                }
                14 -> {
                    speed = raceDistanceAdapter.fromJson(reader)
                    if (speed == null) {
                        throw Util.unexpectedNull("speed", "speed", reader)
                    }
                }
                15 -> {
                    isFollowing = isFollowingAdapter.fromJson(reader)
                    if (isFollowing == null) {
                        throw Util.unexpectedNull("is_following", "is_following", reader)
                    }
                }
                16 -> {
                    isLinkedParticipant = isFollowingAdapter.fromJson(reader)
                    if (isLinkedParticipant == null) {
                        throw Util.unexpectedNull("is_linked_participant", "is_linked_participant", reader)
                    }
                }
                17 -> {
                    profile = profileAdapter.fromJson(reader)
                }
                18 -> {
                    event = eventAdapter.fromJson(reader)
                }
                19 -> {
                    race = raceAdapter.fromJson(reader)
                }
                20 -> {
                    lastPassing = lastPassingAdapter.fromJson(reader)
                }
                21 -> {
                    pausedAt = rankingStartAdapter.fromJson(reader)
                }
                22 -> {
                    order = currentPositionAdapter.fromJson(reader)
                    // Clears bit 22, order's parameter position. As with current_position, an
                    // explicit null counts as present.
                    mask = mask and 0x400000.inv()
                }
                23 -> {
                    gpsEnabled = gpsEnabledAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-field checks come after endObject, so a required key may sit anywhere in the
        // object.
        reader.endObject()
        // -4195329 is -1 with bits 10 and 22 cleared: 0x400 + 0x400000 = 1024 + 4194304 = 4195328,
        // and -1 - 4195328 = -4195329. So this branch runs only when both current_position and
        // order appeared in the JSON, and no default is needed.
        if (mask == -4195329) {
            // The checks run in parameter order, so when several fields are missing the exception
            // names the first one.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (firstName == null) {
                throw Util.missingProperty("first_name", "first_name", reader)
            }
            if (lastName == null) {
                throw Util.missingProperty("last_name", "last_name", reader)
            }
            if (start == null) {
                throw Util.missingProperty("start", "start", reader)
            }
            if (raceId == null) {
                throw Util.missingProperty("race_id", "race_id", reader)
            }
            if (raceDistance == null) {
                throw Util.missingProperty("race_distance", "race_distance", reader)
            }
            if (state == null) {
                throw Util.missingProperty("state", "state", reader)
            }
            if (positions == null) {
                throw Util.missingProperty("positions", "positions", reader)
            }
            if (speed == null) {
                throw Util.missingProperty("speed", "speed", reader)
            }
            if (isFollowing == null) {
                throw Util.missingProperty("is_following", "is_following", reader)
            }
            if (isLinkedParticipant == null) {
                throw Util.missingProperty("is_linked_participant", "is_linked_participant", reader)
            }
            return Participant(
                id = id,
                firstName = firstName,
                lastName = lastName,
                chipCode = chipCode,
                startNumber = startNumber,
                start = start,
                rankingStart = rankingStart,
                finishTime = finishTime,
                raceId = raceId,
                raceDistance = raceDistance,
                currentPosition = currentPosition,
                gender = gender,
                state = state,
                positions = positions,
                speed = speed,
                isFollowing = isFollowing,
                isLinkedParticipant = isLinkedParticipant,
                profile = profile,
                event = event,
                race = race,
                lastPassing = lastPassing,
                pausedAt = pausedAt,
                order = order,
                gpsEnabled = gpsEnabled,
            )
        } else {
            // Finds Participant's default-argument constructor: every parameter, then the Int mask
            // (the last primitive int), then Util.DEFAULT_CONSTRUCTOR_MARKER. Non-null Long,
            // Double and Boolean parameters use primitive classes, while nullable Int and Boolean
            // parameters use boxed classes. If this list drifts from Participant's parameters,
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<Participant> = this.constructorRef ?: Participant::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ZonedDateTime::class.java,
                ZonedDateTime::class.java,
                ZonedDateTime::class.java,
                Long::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Gender::class.java,
                ParticipantState::class.java,
                Positions::class.java,
                Double::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                ParticipantProfile::class.java,
                ParticipantEvent::class.java,
                Race::class.java,
                LastPassing::class.java,
                ZonedDateTime::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Arguments are evaluated left to right, so the first missing required field in
            // parameter order throws. The mask tells the constructor which parameters to replace
            // with defaults. For example, if order is absent, bit 22 stays set and the null passed
            // for order gives way to Participant's default. The trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                firstName ?: throw Util.missingProperty("first_name", "first_name", reader),
                lastName ?: throw Util.missingProperty("last_name", "last_name", reader),
                chipCode,
                startNumber,
                start ?: throw Util.missingProperty("start", "start", reader),
                rankingStart,
                finishTime,
                raceId ?: throw Util.missingProperty("race_id", "race_id", reader),
                raceDistance ?: throw Util.missingProperty("race_distance", "race_distance", reader),
                currentPosition,
                gender,
                state ?: throw Util.missingProperty("state", "state", reader),
                positions ?: throw Util.missingProperty("positions", "positions", reader),
                speed ?: throw Util.missingProperty("speed", "speed", reader),
                isFollowing ?: throw Util.missingProperty("is_following", "is_following", reader),
                isLinkedParticipant ?: throw Util.missingProperty("is_linked_participant", "is_linked_participant", reader),
                profile,
                event,
                race,
                lastPassing,
                pausedAt,
                order,
                gpsEnabled,
                mask,
                null,
            )
        }
    }

    /**
     * A null Participant throws instead of writing JSON null, so nullable call sites must wrap the
     * adapter with nullSafe(). Each key is written through the same adapter that fromJson uses for
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: Participant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("first_name")
        firstNameAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        firstNameAdapter.toJson(writer, value_.lastName)
        writer.name("chip_code")
        chipCodeAdapter.toJson(writer, value_.chipCode)
        writer.name("start_number")
        chipCodeAdapter.toJson(writer, value_.startNumber)
        writer.name("start")
        startAdapter.toJson(writer, value_.start)
        writer.name("ranking_start")
        rankingStartAdapter.toJson(writer, value_.rankingStart)
        writer.name("finish_time")
        rankingStartAdapter.toJson(writer, value_.finishTime)
        writer.name("race_id")
        idAdapter.toJson(writer, value_.raceId)
        writer.name("race_distance")
        raceDistanceAdapter.toJson(writer, value_.raceDistance)
        writer.name("current_position")
        currentPositionAdapter.toJson(writer, value_.currentPosition)
        writer.name("gender")
        genderAdapter.toJson(writer, value_.gender)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("positions")
        positionsAdapter.toJson(writer, value_.positions)
        writer.name("speed")
        raceDistanceAdapter.toJson(writer, value_.speed)
        writer.name("is_following")
        isFollowingAdapter.toJson(writer, value_.isFollowing)
        writer.name("is_linked_participant")
        isFollowingAdapter.toJson(writer, value_.isLinkedParticipant)
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.name("event")
        eventAdapter.toJson(writer, value_.event)
        writer.name("race")
        raceAdapter.toJson(writer, value_.race)
        writer.name("last_passing")
        lastPassingAdapter.toJson(writer, value_.lastPassing)
        writer.name("paused_at")
        rankingStartAdapter.toJson(writer, value_.pausedAt)
        writer.name("order")
        currentPositionAdapter.toJson(writer, value_.order)
        writer.name("gps_enabled")
        gpsEnabledAdapter.toJson(writer, value_.gpsEnabled)
        // endObject closes the object opened by beginObject above. The calls must stay paired for
        // the writer to accept the output.
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 11 for
        // "Participant" and 1 for ")".
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("Participant").append(')')
        }
    }
}
