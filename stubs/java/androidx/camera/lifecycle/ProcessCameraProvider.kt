// Stand-in for camera-lifecycle's ProcessCameraProvider: under Robolectric, CameraX's Camera2 back end finds no
// camera device it can open (its start never completes on Robolectric's ShadowCameraManager cameras), so the
// provider binds the use cases to HostCamera, the host's camera, instead. Only the members the app calls.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val bound = mutableListOf<ImageCapture>()

    /** Binds [useCases] to the camera [cameraSelector] picks (its lens facing) while [lifecycleOwner] lives. */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: Any): Camera {
        val camera = HostCamera(cameraSelector)
        useCases.filterIsInstance<ImageCapture>().forEach {
            check(it.camera == null || it.camera?.getLensFacing() == camera.getLensFacing()) { "Use case $it already bound to a different camera." }
            it.camera = camera
            bound += it
        }
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = unbindAll()
        })
        return camera
    }

    fun unbindAll() {
        bound.forEach { it.camera = null }
        bound.clear()
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
