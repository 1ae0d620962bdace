/*
 * Resumes a suspended coroutine once the GoogleMap reports that it has loaded, so callers can
 * await map loading.
 */
package app.sharing

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MapLoadedCallback(
    private val continuation: Continuation<Unit>
) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() = continuation.resume(Unit)
}
