// Stand-in for the JSON encoding on the event platform's and Sport ID's servers (which can't be had here): reads the
// data set and request bodies into plain maps and lists, and writes responses, with Moshi's JsonReader/JsonWriter.
package stubs.server

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer

typealias Obj = MutableMap<String, Any?>

object Json {
    fun parse(text: String): Any? = read(JsonReader.of(Buffer().writeUtf8(text)))

    private fun read(r: JsonReader): Any? = when (r.peek()) {
        JsonReader.Token.BEGIN_OBJECT -> LinkedHashMap<String, Any?>().also { m ->
            r.beginObject(); while (r.hasNext()) m[r.nextName()] = read(r); r.endObject()
        }
        JsonReader.Token.BEGIN_ARRAY -> ArrayList<Any?>().also { l ->
            r.beginArray(); while (r.hasNext()) l += read(r); r.endArray()
        }
        JsonReader.Token.NUMBER -> r.nextString().let { it.toLongOrNull() ?: it.toDouble() }
        JsonReader.Token.BOOLEAN -> r.nextBoolean()
        JsonReader.Token.NULL -> r.nextNull<Any>()
        else -> r.nextString()
    }

    fun write(value: Any?): String {
        val buffer = Buffer()
        JsonWriter.of(buffer).use { it.serializeNulls = true; write(it, value) }
        return buffer.readUtf8()
    }

    private fun write(w: JsonWriter, v: Any?) {
        when (v) {
            null -> w.nullValue()
            is Map<*, *> -> { w.beginObject(); v.forEach { (k, x) -> w.name(k.toString()); write(w, x) }; w.endObject() }
            is Iterable<*> -> { w.beginArray(); v.forEach { write(w, it) }; w.endArray() }
            is Boolean -> w.value(v)
            is Double, is Float -> (v as Number).toDouble().let { if (it % 1.0 == 0.0 && Math.abs(it) < 1e15) w.value(it.toLong()) else w.value(it) }
            is Number -> w.value(v.toLong())
            else -> w.value(v.toString())
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.obj(key: String): Obj? = this[key] as Obj?

/** The list of objects under [key], created empty when absent so that changes are kept. */
@Suppress("UNCHECKED_CAST")
fun Obj.objs(key: String): MutableList<Obj> = this.getOrPut(key) { ArrayList<Obj>() } as MutableList<Obj>

fun Map<String, Any?>.long(key: String): Long? = (this[key] as? Number)?.toLong() ?: (this[key] as? String)?.toLongOrNull()
fun Map<String, Any?>.double(key: String): Double = (this[key] as? Number)?.toDouble() ?: 0.0
fun Map<String, Any?>.str(key: String): String? = this[key]?.toString()
val Map<String, Any?>.id: Long get() = long("id") ?: 0L

fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf(*pairs)
