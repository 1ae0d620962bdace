package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import tuple.Quad

/** Updates the third value of a [Quad] inside the given [MediatorLiveData]. */
class QuadThirdUpdater<T>(
    private val liveData: MediatorLiveData<Any?>,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        liveData.setValue((liveData.getValue()!! as Quad<*, *, *, *>).let { (first, second, _, fourth) -> Quad(first, second, t as T?, fourth) })
    }
}
