package app.livedata

import androidx.lifecycle.h0_2
import androidx.lifecycle.j0
import tuple.Quad

/** Updates the first value of a [Quad] inside the given [h0_2]. */
class QuadFirstUpdater<T>(private val liveData: h0_2) :
    j0<Any?> {
    override fun b(t: Any?) {
        liveData.l((liveData.d()!! as Quad<*, *, *, *>).let { (_, second, third, fourth) -> Quad(t as T?, second, third, fourth) })
    }
}
