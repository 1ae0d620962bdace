// Stand-in for camera-core's ImageCapture: bound by the stand-in ProcessCameraProvider to HostCamera, it takes the
// picture of what that camera's lens sees (HostCamera.scene) as a JPEG image, as a phone's camera delivers one.
// Only the members the app calls.
package androidx.camera.core

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.util.Size

import androidx.camera.core.impl.TagBundle
import androidx.camera.lifecycle.HostCamera
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor

class ImageCapture private constructor(private val targetResolution: Size?) {
    internal var camera: HostCamera? = null

    class Builder {
        private var targetResolution: Size? = null

        fun setTargetResolution(resolution: Size) = apply { targetResolution = resolution }

        fun build() = ImageCapture(targetResolution)
    }

    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) {}

        open fun onError(exception: ImageCaptureException) {}
    }

    /** Takes a picture; [callback] gets it (or the error) on [executor]. */
    fun takePicture(executor: Executor, callback: OnImageCapturedCallback) {
        val scene = if (camera == null) null else HostCamera.scene
        executor.execute {
            when {
                camera == null -> callback.onError(ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [$this]", null))
                scene == null -> callback.onError(ImageCaptureException(ERROR_CAPTURE_FAILED, "The camera saw no image", null))
                else -> callback.onCaptureSuccess(JpegImage(scene, targetResolution))
            }
        }
    }

    /** A JPEG image of [scene], scaled down to fit the target resolution as a camera's nearest output size would. */
    private class JpegImage(scene: android.graphics.Bitmap, target: Size?) : ImageProxy {
        private val picture = if (target == null || (scene.width <= target.width && scene.height <= target.height)) scene else {
            val scale = minOf(target.width.toFloat() / scene.width, target.height.toFloat() / scene.height)
            android.graphics.Bitmap.createScaledBitmap(scene, (scene.width * scale).toInt(), (scene.height * scale).toInt(), true)
        }
        private val bytes = ByteArrayOutputStream().also { picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        private var crop = Rect(0, 0, picture.width, picture.height)
        private val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), 0)
        private val plane: ImageProxy.PlaneProxy = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }

        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, width, height)
        }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = picture.height
        override fun getWidth() = picture.width
        override fun getPlanes() = arrayOf(plane)
        override fun getImageInfo(): ImageInfo = info
        override fun getImage(): Image? = null
    }

    companion object {
        const val ERROR_CAPTURE_FAILED = 2
        const val ERROR_INVALID_CAMERA = 4
    }
}
