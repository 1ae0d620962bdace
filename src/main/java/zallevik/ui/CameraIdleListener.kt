package zallevik.ui

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Callback that resumes once the map camera is idle. */
class CameraIdleListener(
    private val channel: Continuation<Unit>
) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() = channel.resume(Unit)
}
