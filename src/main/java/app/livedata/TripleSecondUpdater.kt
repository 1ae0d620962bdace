package app.livedata

import androidx.lifecycle.h0_2
import androidx.lifecycle.j0

/** Updates the second value of a [Triple] inside the given [h0_2]. */
class TripleSecondUpdater<T>(
    private val liveData: h0_2,
) : j0<Any?> {
    override fun b(t: Any?) {
        liveData.l((liveData.d()!! as Triple<*, *, *>).let { (first, _, third) -> Triple(first, t as T?, third) })
    }
}
