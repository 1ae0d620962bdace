/*
 * Binds a CameraX preview and one shared still-capture use case to a lifecycle owner, using the
 * currently selected lens. Binding runs asynchronously on the main thread once the camera provider
 * resolves, then stores the bound Camera and passes it to the ready callback. Flipping toggles the
 * lens, copies it into the fragment's view model, unbinds everything and binds again, so torch
 * calls act on the most recently bound camera.
 */
package app.selfie

import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class SelfieCameraController(
    private val fragment: SelfieFragment,
    private val lifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView,
    private val onCameraReady: (Camera) -> Unit
) {
    private val mainExecutor by lazy { ContextCompat.getMainExecutor(fragment.requireContext()) }

    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    @JvmField var lens: CameraLens = CameraLens.FrontCamera

    val imageCapture = ImageCapture.Builder()
        .setTargetResolution(Size(1024, 1024))
        .build()

    fun bindCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(fragment.requireContext())

        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build().apply {
                setSurfaceProvider(previewView.surfaceProvider)
            }

            this.cameraProvider = cameraProvider

            val newCamera = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                lens.cameraSelector,
                preview,
                imageCapture
            )

            camera = newCamera
            onCameraReady(newCamera)
        }, mainExecutor)
    }

    /** Switches between the front and the back camera. */
    fun flipCamera() {
        lens = if (lens == CameraLens.FrontCamera) CameraLens.BackCamera else CameraLens.FrontCamera
        fragment.selfieViewModel.lens = lens
        // The same imageCapture instance is bound again, so it must first be released from the
        // previous camera.
        cameraProvider?.unbindAll()
        bindCamera()
    }

    fun enableTorch(enabled: Boolean) {
        // Does nothing until the first bind completes, because camera stays null until then.
        camera?.cameraControl?.enableTorch(enabled)
    }
}
