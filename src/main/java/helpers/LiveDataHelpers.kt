package helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The read-only side of a view model's mutable live data, for its screen to observe. */
fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> = this
