package app.livedata

import androidx.lifecycle.h0_2
import androidx.lifecycle.j0
import tuple.Quad

/** Updates the second value of a [Quad] inside the given [h0_2]. */
class QuadSecondUpdater<T>(
    private val liveData: h0_2,
) : j0<Any?> {
    override fun b(t: Any?) {
        liveData.l((liveData.d()!! as Quad<*, *, *, *>).let { (first, _, third, fourth) -> Quad(first, t as T?, third, fourth) })
    }
}
