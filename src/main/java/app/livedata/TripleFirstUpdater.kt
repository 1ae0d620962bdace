package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Updates the first value of a [Triple] inside the given [MediatorLiveData]. */
class TripleFirstUpdater<T>(private val liveData: MediatorLiveData<Any?>) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        liveData.setValue((liveData.getValue()!! as Triple<*, *, *>).let { (_, second, third) -> Triple(t as T?, second, third) })
    }
}
