/*
 * Bridges the map-ready callback to a coroutine by resuming the suspended continuation with the
 * ready GoogleMap.
 */
package app.eventdetail

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class MapReadyListener(private val delegate: CancellableContinuation<GoogleMap>) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        delegate.resume(googleMap)
    }
}
