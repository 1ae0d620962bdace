package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Updates the second value of a [Triple] inside the given [MediatorLiveData]. */
class TripleSecondUpdater<T>(
    private val liveData: MediatorLiveData<Any?>,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        liveData.setValue((liveData.getValue()!! as Triple<*, *, *>).let { (first, _, third) -> Triple(first, t as T?, third) })
    }
}
