package app.livedata

import androidx.lifecycle.h0_2
import androidx.lifecycle.j0

/** Updates the third value of a [Triple] inside the given [h0_2]. */
class TripleThirdUpdater<T>(
    private val liveData: h0_2,
) : j0<Any?> {
    override fun b(t: Any?) {
        liveData.l((liveData.d()!! as Triple<*, *, *>).let { (first, second, _) -> Triple(first, second, t as T?) })
    }
}
