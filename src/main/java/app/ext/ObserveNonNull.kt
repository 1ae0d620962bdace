package app.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observe a live data for the owner's lifecycle, passing on only its non-null values
 */
fun <T : Any> observe(liveData: LiveData<T?>, owner: LifecycleOwner, onChanged: (T) -> Unit) {
    liveData.observe(owner) { value -> value?.let(onChanged) }
}

