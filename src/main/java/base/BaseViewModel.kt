package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models: a [ViewModel] whose work runs in its viewModelScope.
 */
abstract class BaseViewModel : ViewModel() {
    private val loadingData = MutableLiveData(false)

    /** Whether work the screen waits on is running; screens show their loader while it is true. */
    open val isLoading: LiveData<Boolean> get() = loadingData

    fun startLoading() {
        loadingData.value = true
    }

    fun stopLoading() {
        loadingData.value = false
    }

    fun finishLoading() = stopLoading()
}
