/*
 * Converts between JSON objects and FilterOption using Moshi, mapping snake_case keys to
 * properties. fromJson fills locals and records in mask0 which properties with defaults appeared.
 * If all appeared, it calls the constructor directly. Otherwise it calls Kotlin's synthetic
 * default-argument constructor by reflection, so the class's defaults fill the gaps; that
 * constructor is looked up once and cached in constructorRef. key, input_type and order are
 * required; the other keys may be missing or null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterOption>() {
  /**
   * These positions are the selectName indexes that fromJson's when branches match, so the order
   * here and the branch numbers must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "title", "placeholder", "input_type", "options",
      "min_value", "max_value", "button_title", "screen", "order")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "key")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "title")

  private val inputTypeAdapter: JsonAdapter<FilterType> = moshi.adapter<FilterType>(FilterType::class.java,
      emptySet(), "input_type")

  private val optionsAdapter: JsonAdapter<List<TextOption>?> =
    moshi.adapter<List<TextOption>?>(Types.newParameterizedType(List::class.java, TextOption::class.java), emptySet(),
        "options")

  /**
   * Uses the boxed Double type so that JSON null reads as null; the same adapter also serves
   * max_value.
   */
  private val minValueAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "min_value")

  private val screenAdapter: JsonAdapter<FilterScreenType?> =
    moshi.adapter<FilterScreenType?>(FilterScreenType::class.java, emptySet(), "screen")

  /**
   * A primitive int adapter, so a JSON null for order is rejected below instead of becoming null.
   */
  private val orderAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
      "order")

  /**
   * Caches the reflective constructor. Volatile makes a stored reference visible to other threads,
   * and a race between threads only repeats the same lookup.
   */
  @Volatile
  var constructorRef: Constructor<FilterOption>? = null

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("FilterOption").append(')') 
  }

  override fun fromJson(reader: JsonReader): FilterOption {
    var key: String? = null
    var title: String? = null
    var placeholder: String? = null
    var inputType: FilterType? = null
    var options: List<TextOption>? = null
    var minValue: Double? = null
    var maxValue: Double? = null
    var buttonTitle: String? = null
    var screen: FilterScreenType? = null
    var order: Int? = null
    // Starts with every bit set. Bit n stands for constructor parameter n and is cleared when the
    // key of that defaultable property is read, even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          placeholder = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> inputType = inputTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("input_type", "input_type",
            reader)
        4 -> {
          options = optionsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          minValue = minValueAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          maxValue = minValueAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          buttonTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          screen = screenAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe09 is -1 with bits 1, 2, 4, 5, 6, 7 and 8 cleared, one bit for each of the seven
    // properties with defaults. Example: JSON without "title" leaves bit 1 set, giving 0xfffffe0b,
    // so the reflective path runs and title takes its default. Bits 0, 3 and 9 never clear, but
    // their parameters have no defaults and are always supplied.
    return if (mask0 == 0xfffffe09.toInt()) {
      // Every property with a default value was present, so the constructor is called directly
      FilterOption(
          key = key ?: throw Util.missingProperty("key", "key", reader),
          title = title,
          placeholder = placeholder,
          inputType = inputType ?: throw Util.missingProperty("input_type", "input_type", reader),
          options = options,
          minValue = minValue,
          maxValue = maxValue,
          buttonTitle = buttonTitle,
          screen = screen,
          order = order ?: throw Util.missingProperty("order", "order", reader),
      )
    } else {
      // Reflection api is used to choose the proper constructor
      val localConstructor: Constructor<FilterOption> = constructorRef ?:
          FilterOption::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, FilterType::class.java, List::class.java, Double::class.javaObjectType,
          Double::class.javaObjectType, String::class.java, FilterScreenType::class.java,
          Int::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stores the constructor so later reads with missing keys skip the reflective lookup.
          this.constructorRef = it
        }
      // The ten arguments follow the parameter order. mask0 then tells the synthetic constructor
      // which defaults to apply, and the trailing null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          key ?: throw Util.missingProperty("key", "key", reader),
          title,
          placeholder,
          inputType ?: throw Util.missingProperty("input_type", "input_type", reader),
          options,
          minValue,
          maxValue,
          buttonTitle,
          screen,
          order ?: throw Util.missingProperty("order", "order", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Null is rejected as in the other adapters, so wrap with nullSafe() to write it.
   * minValueAdapter writes both bounds.
   */
  override fun toJson(writer: JsonWriter, `value`: FilterOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    keyAdapter.toJson(writer, value.key)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("placeholder")
    stringAdapter.toJson(writer, value.placeholder)
    writer.name("input_type")
    inputTypeAdapter.toJson(writer, value.inputType)
    writer.name("options")
    optionsAdapter.toJson(writer, value.options)
    writer.name("min_value")
    minValueAdapter.toJson(writer, value.minValue)
    writer.name("max_value")
    minValueAdapter.toJson(writer, value.maxValue)
    writer.name("button_title")
    stringAdapter.toJson(writer, value.buttonTitle)
    writer.name("screen")
    screenAdapter.toJson(writer, value.screen)
    writer.name("order")
    orderAdapter.toJson(writer, value.order)
    writer.endObject()
  }
}
