package app.livedata

import androidx.lifecycle.h0_2
import androidx.lifecycle.j0
import tuple.Quad

/** Updates the third value of a [Quad] inside the given [h0_2]. */
class QuadThirdUpdater<T>(
    private val liveData: h0_2,
) : j0<Any?> {
    override fun b(t: Any?) {
        liveData.l((liveData.d()!! as Quad<*, *, *, *>).let { (first, second, _, fourth) -> Quad(first, second, t as T?, fourth) })
    }
}
