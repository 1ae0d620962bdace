package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Updates the third value of a [Triple] inside the given [MediatorLiveData]. */
class TripleThirdUpdater<T>(
    private val liveData: MediatorLiveData<Any?>,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        liveData.setValue((liveData.getValue()!! as Triple<*, *, *>).let { (first, second, _) -> Triple(first, second, t as T?) })
    }
}
