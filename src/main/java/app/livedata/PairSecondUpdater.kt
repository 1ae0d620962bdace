package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Updates the second value of a [Pair] inside the given [MediatorLiveData]. */
class PairSecondUpdater<T>(private val liveData: MediatorLiveData<Any?>) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        liveData.setValue((liveData.getValue()!! as Pair<*, *>).let { (first, _) -> first to t as T? })
    }
}
