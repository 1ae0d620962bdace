/*
 * Reads and writes NetworkError as JSON with Moshi. While reading, fromJson records in a bit mask
 * which of the properties that have defaults were present. If all three were present, it calls the
 * primary constructor directly. Otherwise it calls Kotlin's defaults constructor through
 * reflection, so the declared defaults fill the absent properties. That reflected constructor is
 * looked up once and cached in a volatile field.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NetworkErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NetworkError>() {
  override fun toString(): String = "GeneratedJsonAdapter(NetworkError)"


  /**
   * The when branches in fromJson rely on these indexes: 0 message, 1 messageRes, 2 errors, 3
   * status.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("message", "messageRes", "errors", "status")

  private val stringAdapter: JsonAdapter<String?>

  private val nullableIntAdapter: JsonAdapter<Int?>

  private val mapAdapter: JsonAdapter<Map<String, List<String>>?>

  private val intAdapter: JsonAdapter<Int>

  init {
    this.stringAdapter = moshi.adapter(String::class.java,
        emptySet(), "message")
    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "messageRes")
    this.mapAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "errors")
    this.intAdapter = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "status")
  }

  override fun fromJson(reader: JsonReader): NetworkError {
    var message: String? = null
    var messageRes: Int? = null
    var errors: Map<String, List<String>>? = null
    var status: Int = 0

    reader.beginObject()
    // Every bit starts set. Bits 1, 2 and 3 are cleared when messageRes, errors and status are
    // read. message has no default, so its bit 0 is never touched.
    var mask0 = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          message = this.stringAdapter.fromJson(reader)
        }
        1 -> {
          messageRes = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        2 -> {
          errors = this.mapAdapter.fromJson(reader)
          mask0 = mask0 and (0x4).inv()
        }
        3 -> {
          // status is a non-null Int, so an explicit JSON null fails with unexpectedNull instead
          // of falling back to 0.
          status = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and (0x8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 means bits 1 to 3 are all cleared, so every defaulted property appeared. For
    // example, input with only message and status clears just bit 3, leaving the mask at
    // 0xfffffff7, so the reflective path runs.
    if (mask0 == 0xfffffff1.toInt()) {
      return NetworkError(
          message = message,
          messageRes = messageRes,
          errors = errors,
          status = status)
    } else {
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      val localConstructor: Constructor<NetworkError> = this.constructorRef ?:
          NetworkError::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          Map::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Passing mask0 makes properties whose bit is still set take their defaults; the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          message,
          messageRes,
          errors,
          status,
          mask0,
          null
      )
    }
  }

  /**
   * This is filled on the first input that lacks a defaulted property. Concurrent first calls may
   * each perform the same lookup, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<NetworkError>? = null

  override fun toJson(writer: JsonWriter, value: NetworkError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whichever of them were present when the value was
    // read.
    writer.beginObject()
    writer.name("message")
    this.stringAdapter.toJson(writer, value.message)
    writer.name("messageRes")
    this.nullableIntAdapter.toJson(writer, value.messageRes)
    writer.name("errors")
    this.mapAdapter.toJson(writer, value.errors)
    writer.name("status")
    this.intAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
