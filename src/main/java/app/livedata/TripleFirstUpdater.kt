package app.livedata

import androidx.lifecycle.h0_2
import androidx.lifecycle.j0

/** Updates the first value of a [Triple] inside the given [h0_2]. */
class TripleFirstUpdater<T>(private val liveData: h0_2) :
    j0<Any?> {
    override fun b(t: Any?) {
        liveData.l((liveData.d()!! as Triple<*, *, *>).let { (_, second, third) -> Triple(t as T?, second, third) })
    }
}
