/*
 * Pairs a default color int with a state-dependent color list.
 */
package app.event.cache

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

class ColorSpec(
    @param:ColorInt val defaultColor: Int,
    val colors: ColorStateList
)
