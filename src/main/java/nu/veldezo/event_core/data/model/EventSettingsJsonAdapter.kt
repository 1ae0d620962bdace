/*
 * Converts EventSettings to and from a JSON object with snake_case keys. fromJson collects values
 * into locals, requires newsletter, general_updates and live_tracking_updates, and skips unknown
 * keys. A single mask tracks the two defaulted parameters, gps_enabled and first_name. The primary
 * constructor runs when both were present; otherwise the Kotlin defaults constructor is called by
 * reflection and kept in constructorRef. toJson writes all eight keys in options order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class EventSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<EventSettings>() {
    /**
     * Keys follow the EventSettings constructor order, so a selectName index also serves as the
     * mask bit position for the defaulted fields.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "role", "start_number", "newsletter", "general_updates",
            "live_tracking_updates", "onboarded", "gps_enabled", "first_name",
        )
    val roleAdapter: JsonAdapter<ProfileRole?> =
        moshi.adapter(ProfileRole::class.java, kotlin.collections.emptySet(), "role")
    /**
     * Nullable String adapter shared by start_number and first_name.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "start_number")
    /**
     * Shared by newsletter, general_updates, live_tracking_updates and gps_enabled; each branch
     * rejects a null result.
     */
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "newsletter")
    val onboardingPartAdapter: JsonAdapter<OnboardingPart?> =
        moshi.adapter(OnboardingPart::class.java, kotlin.collections.emptySet(), "onboarded")

    /**
     * Caches the reflective defaults constructor after its first lookup. Concurrent first calls
     * may each perform the lookup and store the same constructor.
     */
    @Volatile
    var constructorRef: Constructor<EventSettings>? = null

    override fun fromJson(reader: JsonReader): EventSettings {
        // A cleared bit marks a defaulted parameter whose value was present in the JSON
        var bitmask0 = -1
        var role: ProfileRole? = null
        var startNumber: String? = null
        // Required booleans start as null so that an absent key can be detected with
        // missingProperty after the loop.
        var newsletter: Boolean? = null
        var generalUpdates: Boolean? = null
        var liveTrackingUpdates: Boolean? = null
        var onboarded: OnboardingPart? = null
        // Starts as false, not null, because newInstance cannot unbox null into the primitive
        // boolean parameter; while bit 6 stays set this value is ignored.
        var gpsEnabled: Boolean? = false
        var firstName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Role is nullable, so a JSON null is accepted and no mask bit is involved.
                0 -> role = roleAdapter.fromJson(reader)
                1 -> startNumber = stringAdapter.fromJson(reader)
                // An explicit null fails here; an absent key fails later with missingProperty.
                2 -> newsletter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsletter",
                        "newsletter", reader)

                3 -> generalUpdates = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("general_updates",
                        "general_updates", reader)

                4 -> liveTrackingUpdates = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live_tracking_updates",
                        "live_tracking_updates", reader)

                5 -> onboarded = onboardingPartAdapter.fromJson(reader)
                6 -> {
                    gpsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gps_enabled",
                            "gps_enabled", reader)
                    // Clears bit 6, the position of gpsEnabled.
                    bitmask0 = bitmask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // A JSON null here still clears bit 7. An explicit null therefore counts as
                    // present and is passed as it is, rather than being replaced by the default.
                    firstName = stringAdapter.fromJson(reader)
                    bitmask0 = bitmask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Drops the unknown name and its value so the loop can continue at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was present, so the primary constructor can be used
        if (bitmask0 == -193) {
            // Reached only when bitmask0 is -193, which is -1 with bits 6 and 7 cleared (0x40 +
            // 0x80 = 192). gpsEnabled!! holds because that branch only assigns a non-null value.
            return EventSettings(
                role = role,
                startNumber = startNumber,
                newsletter = newsletter ?: throw Util.missingProperty("newsletter",
                        "newsletter", reader),
                generalUpdates = generalUpdates ?: throw Util.missingProperty("general_updates",
                        "general_updates", reader),
                liveTrackingUpdates = liveTrackingUpdates ?: throw Util.missingProperty("live_tracking_updates",
                        "live_tracking_updates", reader),
                onboarded = onboarded,
                gpsEnabled = gpsEnabled!!,
                firstName = firstName,
            )
        } else {
            // Example: JSON without first_name leaves bitmask0 at 0xffffffbf, which is -65, not
            // -193. This path then runs with bit 7 set, and firstName takes its default.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Eight parameter types, then a single Int mask because eight parameters fit in
                // one 32-bit mask, then the marker type.
                localConstructor = EventSettings::class.java.getDeclaredConstructor(
                        ProfileRole::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        OnboardingPart::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = localConstructor
            }
            // Missing required booleans throw before the call; the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                    role,
                    startNumber,
                    newsletter ?: throw Util.missingProperty("newsletter", "newsletter", reader),
                    generalUpdates ?: throw Util.missingProperty("general_updates",
                            "general_updates", reader),
                    liveTrackingUpdates ?: throw Util.missingProperty("live_tracking_updates",
                            "live_tracking_updates", reader),
                    onboarded,
                    gpsEnabled,
                    firstName,
                    bitmask0,
                    null,
            )
        }
    }

    /**
     * Throws on a null value, then writes every field through the same adapter fromJson uses for
     * that key.
     */
    override fun toJson(writer: JsonWriter, value: EventSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("role")
        roleAdapter.toJson(writer, value.role)
        writer.name("start_number")
        stringAdapter.toJson(writer, value.startNumber)
        writer.name("newsletter")
        booleanAdapter.toJson(writer, value.newsletter)
        writer.name("general_updates")
        booleanAdapter.toJson(writer, value.generalUpdates)
        writer.name("live_tracking_updates")
        booleanAdapter.toJson(writer, value.liveTrackingUpdates)
        writer.name("onboarded")
        onboardingPartAdapter.toJson(writer, value.onboarded)
        writer.name("gps_enabled")
        booleanAdapter.toJson(writer, value.gpsEnabled)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.endObject()
    }

    /**
     * Capacity 35 is 21 characters for "GeneratedJsonAdapter(", plus 13 for EventSettings, plus 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("EventSettings")
        append(')')
    }
}
