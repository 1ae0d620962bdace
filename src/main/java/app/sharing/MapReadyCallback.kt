/*
 * Resumes a cancellable coroutine with the GoogleMap passed to onMapReady, so map setup can be
 * awaited as a suspending call.
 */
package app.sharing

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class MapReadyCallback(private val delegate: CancellableContinuation<GoogleMap>) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        delegate.resume(map)
    }
}
