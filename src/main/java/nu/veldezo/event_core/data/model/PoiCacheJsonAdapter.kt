/*
 * Reads and writes PoiCache as a JSON object with the keys eventId, raceId and pois, delegating
 * each value to adapters obtained from the supplied Moshi. fromJson gathers the fields in any
 * order, skips unknown keys and tracks in a bit mask whether eventId appeared. When it did, the
 * primary constructor is called directly. Otherwise a reflective constructor that takes a defaults
 * mask is looked up once, cached and given the mask, so the class's own default fills eventId.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PoiCacheJsonAdapter(moshi: Moshi) : JsonAdapter<PoiCache>() {

    /**
     * Key order fixes the indices selectName returns: 0 eventId, 1 raceId, 2 pois, and -1 for any
     * other name.
     */
    private val _options = JsonReader.Options.of("eventId", "raceId", "pois")

    /**
     * Shared by eventId and raceId.
     */
    private val _nullableLongAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(),
        "eventId"
    )

    private val _nullableListOfPoiAdapter =
        moshi.adapter<List<Poi>>(Types.newParameterizedType(List::class.java, Poi::class.java), kotlin.collections.emptySet(), "pois")

    @Volatile
    private var _mostSpecificConstructor: java.lang.reflect.Constructor<PoiCache>? = null

    override fun fromJson(reader: JsonReader): PoiCache {
        // Only a placeholder: whenever eventId is absent, the mask routes construction through the
        // defaulting constructor, which replaces this value.
        var eventId: Long? = 0L
        var raceId: Long? = null
        var pois: List<Poi>? = null
        // Bit 0 stays set while eventId is missing; e.g. reading eventId turns -1 into 1.inv(),
        // which is -2.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(_options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    val value_ = _nullableLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                    eventId = value_
                    _mask0 = _mask0 and 1.inv()
                }

                // raceId and pois have no defaults, so they never touch the mask and must be
                // present.
                1 -> raceId = (_nullableLongAdapter.fromJson(reader))
                    ?: throw Util.unexpectedNull("raceId", "raceId", reader)

                2 -> pois = (_nullableListOfPoiAdapter.fromJson(reader))
                    ?: throw Util.unexpectedNull("pois", "pois", reader)
            }
        }
        reader.endObject()
        // True only when eventId was read, so every constructor argument is known and no
        // reflection is needed.
        if (_mask0 == 1.inv()) {
            return PoiCache(eventId!!, raceId ?: throw Util.missingProperty("raceId", "raceId", reader), pois ?: throw Util.missingProperty("pois", "pois", reader))
        } else {
            val _constructor = _mostSpecificConstructor
                ?: (PoiCache::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    java.util.List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    _mostSpecificConstructor = it
                })
            // Passes the mask and a null marker; with bit 0 still set, the constructor substitutes
            // the default ActiveEvent.raceId for eventId.
            return _constructor.newInstance(
                eventId,
                raceId ?: throw Util.missingProperty("raceId", "raceId", reader),
                pois ?: throw Util.missingProperty("pois", "pois", reader),
                _mask0,
                null,
            )
        }
    }


    /**
     * Writes all three keys every time, eventId included, so a round trip keeps the stored eventId
     * instead of the current default.
     */
    override fun toJson(writer: JsonWriter, value_: PoiCache?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventId")
        _nullableLongAdapter.toJson(writer, value_.eventId)
        writer.name("raceId")
        _nullableLongAdapter.toJson(writer, value_.raceId)
        writer.name("pois")
        _nullableListOfPoiAdapter.toJson(writer, value_.pois)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PoiCache)"
}
