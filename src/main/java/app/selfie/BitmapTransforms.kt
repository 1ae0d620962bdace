package app.selfie

import android.graphics.Bitmap
import android.graphics.Matrix

/** The bitmap turned by [matrix] (a captured photo put upright by its rotation degrees). */
fun Bitmap.rotateBitmap(matrix: Matrix): Bitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)

/** The bitmap scaled to fit [maxSize], mirrored left to right when [flip] (a front camera's photo). */
fun Bitmap.flipBitmap(flip: Boolean, maxSize: Int): Bitmap {
    val scale = minOf(1f, maxSize.toFloat() / maxOf(width, height))
    val matrix = Matrix().apply {
        postScale(if (flip) -scale else scale, scale)
    }
    return rotateBitmap(matrix)
}
