package state

import androidx.lifecycle.MutableLiveData

/** Signals that the main navigation must be built again (MainActivity then sets up its bottom navigation anew). */
object NavigationState {
    val statusLiveData = MutableLiveData<Boolean>()
}
