/*
 * Hands the ready map object back to a suspended coroutine by resuming its cancellable
 * continuation with that map.
 */
package app.timetable

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ResultListener(private val delegate: CancellableContinuation<GoogleMap>) : OnMapReadyCallback {
    override fun onMapReady(result: GoogleMap) {
        delegate.resume(result)
    }
}
