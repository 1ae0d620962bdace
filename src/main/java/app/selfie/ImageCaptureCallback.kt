/*
 * Turns a CameraX in-memory capture into an upright bitmap and hands it to onCaptured. A capture
 * failure calls onError without passing on the exception.
 */
package app.selfie

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy

class ImageCaptureCallback(
    private val controller: SelfieCameraController?,
    private val onCaptured: (Bitmap) -> Unit,
    private val onError: () -> Unit
) : ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(image: ImageProxy) {
        // Convert the captured image to a bitmap before closing
        val buffer = image.planes[0].buffer
        // Rewinding makes the copy start at byte zero, whatever position the buffer was left at.
        buffer.rewind()
        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)

        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val matrix = Matrix().apply {
            // Rotating by the capture's reported rotationDegrees, for example 270, turns the
            // decoded bitmap to match that reported rotation.
            postRotate(image.imageInfo.rotationDegrees.toFloat())
        }

        val rotatedBitmap = bitmap.rotateBitmap(matrix)
        onCaptured(rotatedBitmap)
        // The proxy is closed only after its bytes are copied out and the bitmap is handed on.
        image.close()
    }

    override fun onError(exception: ImageCaptureException) {
        onError.invoke()
    }
}
