package converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import nu.veldezo.shared.data.model.Gender

/** Room type converter: reads a [Gender] back from the key it is stored under. */
@ProvidedTypeConverter
class GenderConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun toGender(key: String?): Gender? = Gender.values().firstOrNull { it.key == key }
    }
}
