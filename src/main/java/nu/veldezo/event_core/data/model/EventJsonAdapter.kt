/*
 * Converts Event objects to and from JSON objects with snake_case keys, handing each field to an
 * adapter taken from the Moshi instance when the adapter is built. fromJson reads keys in any
 * order into local variables and skips unknown keys. It rejects an explicit null for a
 * non-nullable field, and an absent key for a field that has no default. Two Int masks record
 * which of the five defaulted parameters were present. When all five were present it calls the
 * primary constructor; otherwise it calls the Kotlin defaults constructor by reflection and caches
 * that constructor in cachedConstructor. toJson writes every field back under a fixed key order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import country.Country
import java.lang.reflect.Constructor
import java.time.ZonedDateTime
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import nu.veldezo.event_core.global.Feature

/**
 * Apart from the field adapters and the cached constructor it keeps no state between calls, so one
 * instance can be reused for repeated reads and writes.
 */
class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
    /**
     * Keys are listed in the same order as the Event constructor parameters. selectName returns a
     * position in this list, so 0 is id and 33 is hide_country_option. Every when branch depends
     * on that order, and so does every mask bit, because bit positions follow parameter positions.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "name", "image_url", "logo_url", "timeline_welcome_image_url",
            "timeline_welcome_title", "timeline_welcome_text", "tracking_image_url",
            "live_tracking_title", "live_tracking_text", "date_from", "color_primary",
            "color_secondary", "color_primary_dark", "color_secondary_dark", "city", "country",
            "latitude", "longitude", "description", "all_sports", "state", "register_url",
            "website", "active_runner_count", "application", "is_favorite", "privacy_policy_url",
            "terms_conditions_url", "selfie_overlay_type", "results_url", "features",
            "access_denied", "hide_country_option"
        )
    val idAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "id")
    /**
     * Non-null String adapter shared by name and city; in both branches a null result is turned
     * into an unexpectedNull error.
     */
    val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "name")
    /**
     * Nullable String adapter reused by every optional text field from image_url to results_url; a
     * JSON null leaves the field null.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "image_url")
    val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, kotlin.collections.emptySet(), "date_from")
    val countryAdapter: JsonAdapter<Country> =
        moshi.adapter(Country::class.java, kotlin.collections.emptySet(), "country")
    val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(), "latitude")
    /**
     * Parameterized through Types as List<Sport> so that Moshi resolves the element adapter;
     * featureListAdapter does the same for Feature.
     */
    val sportListAdapter: JsonAdapter<List<Sport>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                Sport::class.java), kotlin.collections.emptySet(), "all_sports")
    val raceStateAdapter: JsonAdapter<RaceState> =
        moshi.adapter(RaceState::class.java, kotlin.collections.emptySet(), "state")
    /**
     * Boxed Int, so active_runner_count may be null.
     */
    val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(),
            "active_runner_count")
    val applicationAdapter: JsonAdapter<Application?> =
        moshi.adapter(Application::class.java, kotlin.collections.emptySet(), "application")
    /**
     * Primitive boolean adapter shared by is_favorite, access_denied and hide_country_option.
     */
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "is_favorite")
    val dynamicOverlayTypeAdapter: JsonAdapter<DynamicOverlayType?> =
        moshi.adapter(DynamicOverlayType::class.java, kotlin.collections.emptySet(),
            "selfie_overlay_type")
    val featureListAdapter: JsonAdapter<List<Feature>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Feature::class.java),
            kotlin.collections.emptySet(), "features")

    @Volatile
    var cachedConstructor: Constructor<Event>? = null

    /**
     * Fields without defaults that are missing at the end fail with missingProperty. Defaulted
     * fields that are missing keep their mask bit set, and Event's own default is used for them.
     * When a key repeats, the later value overwrites the earlier one, and clearing a bit again
     * changes nothing.
     */
    override fun fromJson(reader: JsonReader): Event {
        // A cleared bit marks a defaulted parameter whose value was present in the JSON
        var bitmask0 = -1
        // Covers parameters 32 and 33: bit 0 is access_denied and bit 1 is hide_country_option.
        // The defaults constructor takes one Int mask per 32 parameters, so 34 parameters need two
        // masks.
        var bitmask1 = -1
        // Primitive holders start as false rather than null because newInstance cannot unbox null
        // into a boolean parameter. When the key is absent, the set mask bit makes the constructor
        // ignore this placeholder.
        var accessDenied: Boolean = false
        var hideCountryOption: Boolean = false

        // For required fields, null here means the key has not been seen yet; the check comes
        // after the loop.
        var eventId: Long? = null
        var eventName: String? = null
        var imageUrl: String? = null
        var logoUrl: String? = null
        var timelineWelcomeImageUrl: String? = null
        var timelineWelcomeTitle: String? = null
        var timelineWelcomeText: String? = null
        var trackingImageUrl: String? = null
        var liveTrackingTitle: String? = null
        var liveTrackingText: String? = null
        var dateFrom: ZonedDateTime? = null
        var colorPrimary: String? = null
        var colorSecondary: String? = null
        var colorPrimaryDark: String? = null
        var colorSecondaryDark: String? = null
        var city: String? = null
        var country: Country? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var description: String? = null
        var allSports: List<Sport>? = null
        var `raceState`: RaceState? = null
        var registerUrl: String? = null
        var website: String? = null
        var activeRunnerCount: Int? = null
        var application: Application? = null
        // Typed Boolean? but starts as false, for the same unboxing reason as accessDenied above.
        var isFavorite: Boolean? = false
        var privacyPolicyUrl: String? = null
        var termsConditionsUrl: String? = null
        var selfieOverlayType: DynamicOverlayType? = null
        var resultsUrl: String? = null
        var features: List<Feature>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's position in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails only after the loop with missingProperty.
                    eventId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }

                1 -> eventName = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // Optional fields take whatever the adapter returns, including null, and need no
                // mask bit because they have no default.
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> logoUrl = stringAdapter.fromJson(reader)
                4 -> timelineWelcomeImageUrl = stringAdapter.fromJson(reader)
                5 -> timelineWelcomeTitle = stringAdapter.fromJson(reader)
                6 -> timelineWelcomeText = stringAdapter.fromJson(reader)
                7 -> trackingImageUrl = stringAdapter.fromJson(reader)
                8 -> liveTrackingTitle = stringAdapter.fromJson(reader)
                9 -> liveTrackingText = stringAdapter.fromJson(reader)
                10 -> dateFrom = zonedDateTimeAdapter.fromJson(reader)
                11 -> colorPrimary = stringAdapter.fromJson(reader)
                12 -> colorSecondary = stringAdapter.fromJson(reader)
                13 -> colorPrimaryDark = stringAdapter.fromJson(reader)
                14 -> colorSecondaryDark = stringAdapter.fromJson(reader)

                15 -> city = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                        "city", reader)

                // Country is required: both null and absence raise an error.
                16 -> country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                        "country", reader)
                17 -> latitude = doubleAdapter.fromJson(reader)
                18 -> longitude = doubleAdapter.fromJson(reader)
                19 -> description = stringAdapter.fromJson(reader)
                20 -> {
                    allSports = sportListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("all_sports",
                            "all_sports", reader)
                    // Clears bit 20, the position of allSports among the constructor parameters;
                    // -1 becomes 0xffefffff.
                    bitmask0 = bitmask0 and 0xffefffff.toInt()
                }

                21 -> {
                    `raceState` = raceStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }

                22 -> registerUrl = stringAdapter.fromJson(reader)
                23 -> website = stringAdapter.fromJson(reader)
                24 -> activeRunnerCount = integerAdapter.fromJson(reader)
                25 -> application = applicationAdapter.fromJson(reader)
                26 -> {
                    isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "is_favorite", "is_favorite", reader)
                    // Clears bit 26, the position of isFavorite.
                    bitmask0 = bitmask0 and 0xfbffffff.toInt()
                }

                27 -> privacyPolicyUrl = stringAdapter.fromJson(reader)
                28 -> termsConditionsUrl = stringAdapter.fromJson(reader)
                29 -> selfieOverlayType = dynamicOverlayTypeAdapter.fromJson(reader)
                30 -> resultsUrl = stringAdapter.fromJson(reader)
                31 -> {
                    features = featureListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                            "features", reader)
                    // Clears bit 31, the sign bit, for features; 0x7fffffff already fits in an
                    // Int, so no toInt is needed.
                    bitmask0 = bitmask0 and 0x7fffffff
                }
                32 -> {
                    accessDenied = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_denied",
                        "access_denied", reader)
                    // Parameter 32 maps to bit 0 of the second mask, because 32 mod 32 = 0.
                    bitmask1 = bitmask1 and 1.inv()
                }
                33 -> {
                    hideCountryOption = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hide_country_option",
                        "hide_country_option", reader)
                    // Parameter 33 maps to bit 1 of the second mask.
                    bitmask1 = bitmask1 and 2.inv()
                }
                -1 -> {
                    // Both calls are needed to drop an unknown name and its value, so the reader
                    // stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was present, so the primary constructor can be used
        if (bitmask0 == 0x7befffff && bitmask1 == -4) {
            // Reached only when bitmask0 is 0x7befffff, which is -1 with bits 20, 26 and 31
            // cleared, and bitmask1 is -4, which is -1 with bits 0 and 1 cleared. The casts and
            // isFavorite!! hold because those branches assign only non-null values.
            return Event(
                eventId ?: throw Util.missingProperty("id", "id", reader),
                eventName ?: throw Util.missingProperty("name", "name", reader),
                imageUrl,
                logoUrl,
                timelineWelcomeImageUrl,
                timelineWelcomeTitle,
                timelineWelcomeText,
                trackingImageUrl,
                liveTrackingTitle,
                liveTrackingText,
                dateFrom,
                colorPrimary,
                colorSecondary,
                colorPrimaryDark,
                colorSecondaryDark,
                city ?: throw Util.missingProperty("city", "city", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                latitude,
                longitude,
                description,
                allSports as List<Sport>,
                `raceState` ?: throw Util.missingProperty("state", "state", reader),
                registerUrl,
                website,
                activeRunnerCount,
                application,
                isFavorite!!,
                privacyPolicyUrl,
                termsConditionsUrl,
                selfieOverlayType,
                resultsUrl,
                features as List<Feature>,
                accessDenied,
                hideCountryOption
            )
        } else {
            // Example: JSON with every key except features leaves bitmask0 at 0xfbefffff. That
            // fails the check above, so this path runs with bit 31 still set, and Event receives
            // its default features.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = cachedConstructor
            if (localConstructor == null) {
                // Parameter types mirror the Event constructor in order, followed by the two Int
                // masks and the marker type. Each primitive must match exactly, or
                // getDeclaredConstructor throws NoSuchMethodException.
                localConstructor = Event::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ZonedDateTime::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Country::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        String::class.java,
                        List::class.java,
                        RaceState::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Application::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        DynamicOverlayType::class.java,
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                cachedConstructor = localConstructor
            }
            // Required fields are still checked with missingProperty before the call. Values
            // passed for absent defaulted parameters, such as a null allSports, are ignored
            // because their mask bits remain set. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    eventId ?: throw Util.missingProperty("id", "id", reader),
                    eventName ?: throw Util.missingProperty("name", "name", reader),
                    imageUrl,
                    logoUrl,
                    timelineWelcomeImageUrl,
                    timelineWelcomeTitle,
                    timelineWelcomeText,
                    trackingImageUrl,
                    liveTrackingTitle,
                    liveTrackingText,
                    dateFrom,
                    colorPrimary,
                    colorSecondary,
                    colorPrimaryDark,
                    colorSecondaryDark,
                    city ?: throw Util.missingProperty("city", "city", reader),
                    country ?: throw Util.missingProperty("country", "country", reader),
                    latitude,
                    longitude,
                    description,
                    allSports,
                    `raceState` ?: throw Util.missingProperty("state", "state", reader),
                    registerUrl,
                    website,
                    activeRunnerCount,
                    application,
                    isFavorite,
                    privacyPolicyUrl,
                    termsConditionsUrl,
                    selfieOverlayType,
                    resultsUrl,
                    features,
                    accessDenied,
                    hideCountryOption,
                    bitmask0,
                    bitmask1,
                    null,
            )
        }
    }

    /**
     * Writes the 34 keys in options order, each through the same adapter that fromJson uses for
     * that key.
     */
    override fun toJson(writer: JsonWriter, value: Event?) {
        // Rejects a null Event; a caller that needs null output wraps this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.eventId)
        writer.name("name")
        nameAdapter.toJson(writer, value.eventName)
        writer.name("image_url")
        // A null field goes to its adapter, which writes a JSON null. The writer's serializeNulls
        // setting decides whether that pair is kept.
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("logo_url")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("timeline_welcome_image_url")
        stringAdapter.toJson(writer, value.timelineWelcomeImageUrl)
        writer.name("timeline_welcome_title")
        stringAdapter.toJson(writer, value.timelineWelcomeTitle)
        writer.name("timeline_welcome_text")
        stringAdapter.toJson(writer, value.timelineWelcomeText)
        writer.name("tracking_image_url")
        stringAdapter.toJson(writer, value.trackingImageUrl)
        writer.name("live_tracking_title")
        stringAdapter.toJson(writer, value.liveTrackingTitle)
        writer.name("live_tracking_text")
        stringAdapter.toJson(writer, value.liveTrackingText)
        writer.name("date_from")
        zonedDateTimeAdapter.toJson(writer, value.dateFrom)
        writer.name("color_primary")
        stringAdapter.toJson(writer, value.colorPrimary)
        writer.name("color_secondary")
        stringAdapter.toJson(writer, value.colorSecondary)
        writer.name("color_primary_dark")
        stringAdapter.toJson(writer, value.colorPrimaryDark)
        writer.name("color_secondary_dark")
        stringAdapter.toJson(writer, value.colorSecondaryDark)
        writer.name("city")
        nameAdapter.toJson(writer, value.city)
        writer.name("country")
        countryAdapter.toJson(writer, value.country)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("all_sports")
        sportListAdapter.toJson(writer, value.allSports)
        writer.name("state")
        // The Event property is named state, while fromJson reads it into raceState; both use the
        // key state.
        raceStateAdapter.toJson(writer, value.state)
        writer.name("register_url")
        stringAdapter.toJson(writer, value.registerUrl)
        writer.name("website")
        stringAdapter.toJson(writer, value.website)
        writer.name("active_runner_count")
        integerAdapter.toJson(writer, value.activeRunnerCount)
        writer.name("application")
        applicationAdapter.toJson(writer, value.application)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("privacy_policy_url")
        stringAdapter.toJson(writer, value.privacyPolicyUrl)
        writer.name("terms_conditions_url")
        stringAdapter.toJson(writer, value.termsConditionsUrl)
        writer.name("selfie_overlay_type")
        dynamicOverlayTypeAdapter.toJson(writer, value.selfieOverlayType)
        writer.name("results_url")
        stringAdapter.toJson(writer, value.resultsUrl)
        writer.name("features")
        featureListAdapter.toJson(writer, value.features)
        writer.name("access_denied")
        booleanAdapter.toJson(writer, value.accessDenied)
        writer.name("hide_country_option")
        booleanAdapter.toJson(writer, value.hideCountryOption)
        writer.endObject()
    }

    /**
     * Capacity 27 is 21 characters for "GeneratedJsonAdapter(", plus 5 for Event, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Event")
        append(')')
    }
}
