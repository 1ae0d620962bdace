package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import tuple.Quad

/** Updates the first value of a [Quad] inside the given [MediatorLiveData]. */
class QuadFirstUpdater<T>(private val liveData: MediatorLiveData<Any?>) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        liveData.setValue((liveData.getValue()!! as Quad<*, *, *, *>).let { (_, second, third, fourth) -> Quad(t as T?, second, third, fourth) })
    }
}
