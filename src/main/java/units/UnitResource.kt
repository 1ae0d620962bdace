package units

import androidx.annotation.StringRes

/** A unit of measure that names its label by string resource; the settings save it by its enum name. */
interface UnitResource {
    @get:StringRes
    val unitResId: Int
}
