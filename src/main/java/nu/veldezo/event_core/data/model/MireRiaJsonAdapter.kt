/*
 * Converts a MireRia to and from a JSON object with six keys. Decoding collects values in any
 * order and uses a bit mask to record which defaulted fields were present. That mask decides
 * between the plain constructor and Kotlin's synthetic defaults constructor, which is found by
 * reflection and cached. The three collection fields are required, and an explicit JSON null is
 * rejected for every key. Encoding writes all six names in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MireRiaJsonAdapter(moshi: Moshi) : JsonAdapter<MireRia>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "sports", "today", "upcoming", "finished", "countries"
    )

    /**
     * The name argument only labels the adapter; the actual JSON key comes from options.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "id")
    /**
     * Decoding rejects a null sports list, while an absent one falls back to the empty default.
     */
    private val listNullableSportCountAdapter = moshi.adapter<List<SportCount>>(
        Types.newParameterizedType(List::class.java, SportCount::class.java),
        kotlin.collections.emptySet(), "sports")
    /**
     * Shared by today, upcoming and finished.
     */
    private val eventCategoryCollectionAdapter = moshi.adapter<EventCategoryCollection>(EventCategoryCollection::class.java, kotlin.collections.emptySet(), "today")
    private val listNullableCountryCountAdapter = moshi.adapter<List<CountryCount>>(
        Types.newParameterizedType(List::class.java, CountryCount::class.java),
        kotlin.collections.emptySet(), "countries")

    @Volatile
    private var constructorRef: Constructor<MireRia>? = null

    override fun fromJson(reader: JsonReader): MireRia {
        // This starts at 0, not null. If id is absent its mask bit stays set, and the synthetic
        // constructor ignores this 0 and applies the declared default of -1.
        var eventId: Int? = 0
        var sports: List<SportCount>? = null
        var today: EventCategoryCollection? = null
        var upcoming: EventCategoryCollection? = null
        var finished: EventCategoryCollection? = null
        var countries: List<CountryCount>? = null

        reader.beginObject()
        // Each bit cleared marks a parameter with a default value that was present in the JSON
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Clearing bit 0 (value 1) records that id was supplied.
                0 -> { eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask0 = mask0 and 1.inv() }
                // Bit 1 (value 2) marks sports as supplied; the bit is cleared only after a
                // non-null value was assigned.
                1 -> { sports = listNullableSportCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sports", "sports", reader); mask0 = mask0 and 2.inv() }
                // These three have no defaults, so they leave the mask untouched and are checked
                // for absence after the loop.
                2 -> { today = eventCategoryCollectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("today", "today", reader) }
                3 -> { upcoming = eventCategoryCollectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upcoming", "upcoming", reader) }
                4 -> { finished = eventCategoryCollectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finished", "finished", reader) }
                // Bit 5 (value 32) marks countries as supplied.
                5 -> { countries = listNullableCountryCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countries", "countries", reader); mask0 = mask0 and 32.inv() }
            }
        }
        reader.endObject()

        // Clearing bits 0, 1 and 5 of -1 gives 0xFFFFFFDC (-36), so this branch runs only when id,
        // sports and countries were all present. For example, JSON lacking countries leaves mask0
        // at -4 and takes the else branch.
        return if (mask0 == 0xFFFFFFDC.toInt()) {
            // The !! assertions hold because each cleared bit implies the matching non-null
            // assignment happened.
            MireRia(eventId!!, sports!!,
                today ?: throw Util.missingProperty("today", "today", reader),
                upcoming ?: throw Util.missingProperty("upcoming", "upcoming", reader),
                finished ?: throw Util.missingProperty("finished", "finished", reader),
                countries!!)
        } else {
            // Some defaults are needed: use the synthetic constructor that applies them from the mask
            val ctor: Constructor<MireRia> = constructorRef ?: MireRia::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, List::class.java,
                EventCategoryCollection::class.java, EventCategoryCollection::class.java, EventCategoryCollection::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask's still-set bits tell the synthetic constructor which arguments to replace
            // with their Kotlin defaults. This is why null can be passed for an absent sports or
            // countries list. The final null fills the marker parameter.
            ctor.newInstance(eventId, sports,
                today ?: throw Util.missingProperty("today", "today", reader),
                upcoming ?: throw Util.missingProperty("upcoming", "upcoming", reader),
                finished ?: throw Util.missingProperty("finished", "finished", reader),
                countries, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MireRia?) {
        // Like the Image adapter, this refuses null unless it is wrapped with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the declared order whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("sports")
        listNullableSportCountAdapter.toJson(writer, value.sports)
        writer.name("today")
        eventCategoryCollectionAdapter.toJson(writer, value.today)
        writer.name("upcoming")
        eventCategoryCollectionAdapter.toJson(writer, value.upcoming)
        writer.name("finished")
        eventCategoryCollectionAdapter.toJson(writer, value.finished)
        writer.name("countries")
        listNullableCountryCountAdapter.toJson(writer, value.countries)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MireRia)"
}
