package app.livedata

import androidx.lifecycle.h0_2
import androidx.lifecycle.j0

/** Updates the first value of a [Pair] inside the given [h0_2]. */
class PairFirstUpdater<T>(private val liveData: h0_2) :
    j0<Any?> {
    override fun b(t: Any?) {
        liveData.l((liveData.d()!! as Pair<*, *>).let { (_, second) -> t as T? to second })
    }
}
