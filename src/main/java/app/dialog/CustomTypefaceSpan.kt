/*
 * Applies the given typeface to the paint both when text is measured and when it is drawn, so
 * measured widths match the drawn glyphs; a null typeface leaves the paint unchanged.
 */
package app.dialog

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(typeface: Typeface?) : MetricAffectingSpan() {
    private val typeface: Typeface?

    init {
        this.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        if (typeface != null) {
            ds.typeface = typeface
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        if (typeface != null) {
            paint.typeface = typeface
        }
    }
}
