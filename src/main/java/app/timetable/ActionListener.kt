/*
 * Bridges the map's loaded callback into a coroutine, resuming the suspended caller with Unit once
 * loading finishes.
 */
package app.timetable

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ActionListener(private val delegate: Continuation<Unit>) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        delegate.resume(Unit)
    }
}
