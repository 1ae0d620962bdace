/*
 * Reads and writes PagedCollection<T> as JSON with Moshi, for the single type argument given at
 * construction. The element type picks the adapter used for items, while pagination goes through
 * the Pagination adapter. fromJson records in mask0 whether items appeared. If it did, fromJson
 * calls the constructor directly; if not, a reflected defaults constructor, cached in
 * constructorRef, supplies the empty default list.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

internal class PagedCollectionJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<PagedCollection<T>>() {
  override fun toString(): String = "GeneratedJsonAdapter(PagedCollection)"


  private val options: JsonReader.Options = JsonReader.Options.of("pagination", "items")

  private val paginationAdapter: JsonAdapter<Pagination?>

  private val listAdapter: JsonAdapter<List<T>>

  init {
    // Moshi passes the class's type arguments here; exactly one is required because
    // PagedCollection declares only T.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"}

    this.paginationAdapter = moshi.adapter(Pagination::class.java,
        emptySet(), "pagination")
    // Builds List<T> from the runtime element type; for example, types[0] = String gives an
    // adapter for List<String>.
    this.listAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]),
        emptySet(), "items")
  }

  override fun fromJson(reader: JsonReader): PagedCollection<T> {
    var pagination: Pagination? = null
    var items: List<T>? = null

    reader.beginObject()
    // Only bit 1, for items, is ever cleared. pagination has no default, so a missing pagination
    // key simply stays null.
    var mask0 = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          pagination = this.paginationAdapter.fromJson(reader)
        }
        1 -> {
          // An items value that is present but null fails; only a missing key falls back to the
          // empty default.
          items = this.listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
              reader)
          mask0 = mask0 and (0x2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is every bit set except bit 1, which means items was read.
    if (mask0 == 0xfffffffd.toInt()) {
      return PagedCollection(
          pagination = pagination,
          items = items as List<T>)
    } else {
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      val localConstructor: Constructor<PagedCollection<T>> = this.constructorRef ?:
          (PagedCollection::class.java.getDeclaredConstructor(Pagination::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          as Constructor<PagedCollection<T>>)
          .also { this.constructorRef = it }
      // With bit 1 still set, the constructor replaces the null items argument with its default
      // listOf().
      return localConstructor.newInstance(
          pagination,
          items,
          mask0,
          null
      )
    }
  }

  @Volatile
  private var constructorRef: Constructor<PagedCollection<T>>? = null

  override fun toJson(writer: JsonWriter, value: PagedCollection<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    this.paginationAdapter.toJson(writer, value.pagination)
    writer.name("items")
    this.listAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
