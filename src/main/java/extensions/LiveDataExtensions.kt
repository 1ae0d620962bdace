package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** This live data as read-only, for view models that expose state they change themselves. */
fun <T> MutableLiveData<T>.hide(): LiveData<T> = this
