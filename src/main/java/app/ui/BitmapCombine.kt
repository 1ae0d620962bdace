package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

/** The bitmap with [overlay] drawn over it, stretched to its size; the bitmap itself without one. */
fun Bitmap.combine(overlay: Bitmap?): Bitmap {
    if (overlay == null) return this
    return copy(Bitmap.Config.ARGB_8888, true).also {
        Canvas(it).drawBitmap(overlay, null, Rect(0, 0, width, height), null)
    }
}
