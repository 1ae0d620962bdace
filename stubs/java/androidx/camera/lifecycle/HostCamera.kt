// Stand-in for the host's camera device, which CameraX reaches through camera2 on a phone: Robolectric has none that
// CameraX can open. The lens sees the image a run puts before it (HostCamera.scene); a back camera has a torch.
package androidx.camera.lifecycle

import android.graphics.Bitmap
import android.util.Range
import android.util.Rational
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.TorchState
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.CameraConfigs
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.ImmutableZoomState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture

class HostCamera(private val selector: CameraSelector) : Camera, CameraInfo, CameraControl, ExposureState {
    private val torch = MutableLiveData(TorchState.OFF)

    override fun getCameraControl(): CameraControl = this
    override fun getCameraInfo(): CameraInfo = this
    override fun getExtendedConfig(): CameraConfig = CameraConfigs.defaultConfig()

    // CameraInfo: an upright sensor without zoom or exposure compensation
    override fun getSensorRotationDegrees() = 0
    override fun getSensorRotationDegrees(relativeRotation: Int) = 0
    override fun hasFlashUnit() = getLensFacing() == CameraSelector.LENS_FACING_BACK
    override fun getTorchState(): LiveData<Int> = torch
    override fun getZoomState(): LiveData<ZoomState> = MutableLiveData(ImmutableZoomState.create(1f, 1f, 1f, 0f))
    override fun getExposureState(): ExposureState = this
    override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
    override fun getImplementationType() = CameraInfo.IMPLEMENTATION_TYPE_FAKE
    override fun getCameraSelector() = selector
    override fun getLensFacing() = selector.lensFacing ?: CameraSelector.LENS_FACING_BACK

    // ExposureState
    override fun getExposureCompensationIndex() = 0
    override fun getExposureCompensationRange(): Range<Int> = Range(0, 0)
    override fun getExposureCompensationStep(): Rational = Rational.ZERO
    override fun isExposureCompensationSupported() = false

    // CameraControl: the torch; what the camera lacks fails as CameraX fails an unsupported operation
    override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
        if (!hasFlashUnit()) return unsupported("No flash unit")
        this.torch.value = if (torch) TorchState.ON else TorchState.OFF
        return Futures.immediateFuture(null)
    }

    override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> = unsupported("No focus control")
    override fun cancelFocusAndMetering(): ListenableFuture<Void> = unsupported("No focus control")
    override fun setZoomRatio(ratio: Float): ListenableFuture<Void> = unsupported("No zoom")
    override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void> = unsupported("No zoom")
    override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> = unsupported("No exposure compensation")

    private fun <T> unsupported(what: String): ListenableFuture<T> =
        Futures.immediateFailedFuture(CameraControl.OperationCanceledException(what))

    companion object {
        /** What the lens sees: the image a run puts before the camera, null while it sees nothing. */
        @JvmStatic
        var scene: Bitmap? = null
    }
}
