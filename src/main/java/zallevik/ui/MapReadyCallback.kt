package zallevik.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** [OnMapReadyCallback] that resumes a [delegate] once the map is ready. */
class MapReadyCallback(
    private val delegate: CancellableContinuation<GoogleMap>
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) = delegate.resume(googleMap)
}
