package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.model.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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

    /** Messages for the screen to show as a toast. */
    val toast = MutableLiveData<String>()

    /** Runs [request] with the loader shown, then hands its response to [onResponse]. */
    fun <T> executeRequest(request: suspend () -> Resource<T>, onResponse: (Resource<T>) -> Unit) {
        startLoading()
        viewModelScope.launch {
            val response = request()
            stopLoading()
            onResponse(response)
        }
    }

    /** A search shows the loader while it runs. */
    fun prepareSearch() = startLoading()

    fun finishSearch() = stopLoading()

    /** Shows the loader and waits until typing has paused, so that only the last query is sent. */
    suspend fun awaitDebounce() {
        startLoading()
        delay(SEARCH_DEBOUNCE_MILLIS)
    }

    companion object {
        const val SEARCH_DEBOUNCE_MILLIS = 500L
    }
}

/** [BaseViewModel.isLoading] as the screens read it; a view model with a loading value of its own keeps that one. */
val BaseViewModel.loading: LiveData<Boolean> get() = isLoading
