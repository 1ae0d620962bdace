package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import tuple.Quad

/** Updates the fourth value of a [Quad] inside the given [MediatorLiveData]. */
class QuadFourthUpdater<T>(
    private val liveData: MediatorLiveData<Any?>,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        liveData.setValue((liveData.getValue()!! as Quad<*, *, *, *>).let { (first, second, third, _) -> Quad(first, second, third, t as T?) })
    }
}
