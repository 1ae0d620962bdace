package colors

import androidx.annotation.ColorInt
import androidx.annotation.IntRange

object ColorUtils {

    /** [color] with its alpha set to [alpha] (0 transparent to 255 opaque). */
    @ColorInt
    fun withAlpha(@ColorInt color: Int, @IntRange(from = 0, to = 255) alpha: Int): Int =
        androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha)
}
