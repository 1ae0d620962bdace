package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Updates the first value of a [Pair] inside the given [MediatorLiveData]. */
class PairFirstUpdater<T>(private val liveData: MediatorLiveData<Any?>) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        liveData.setValue((liveData.getValue()!! as Pair<*, *>).let { (_, second) -> t as T? to second })
    }
}
