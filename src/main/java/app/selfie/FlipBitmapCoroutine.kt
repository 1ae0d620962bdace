/*
 * Mirrors a front-camera photo horizontally and leaves a back-camera photo unchanged. Either
 * result is then passed through fitBitmapSquare.
 */
package app.selfie

import android.graphics.Bitmap
import android.graphics.Matrix
import app.ui.fitBitmapSquare
import kotlinx.coroutines.CoroutineScope

class FlipBitmapCoroutine(
    private val lens: CameraLens,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        return when (lens) {
            // Flip image if using the front camera
            is CameraLens.FrontCamera -> {
                val matrix = Matrix().apply {
                    // A negative x scale mirrors left to right, so in a 100-pixel-wide photo
                    // column 0 ends up at column 99.
                    preScale(-1f, 1f)
                }
                // The last argument, true, turns on filtering while the mirrored copy is drawn.
                Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }
            is CameraLens.BackCamera -> bitmap
        }.fitBitmapSquare()
    }
}
