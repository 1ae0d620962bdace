package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import tuple.Quad

/** Updates the second value of a [Quad] inside the given [MediatorLiveData]. */
class QuadSecondUpdater<T>(
    private val liveData: MediatorLiveData<Any?>,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        liveData.setValue((liveData.getValue()!! as Quad<*, *, *, *>).let { (first, _, third, fourth) -> Quad(first, t as T?, third, fourth) })
    }
}
