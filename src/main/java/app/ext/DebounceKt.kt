package app.ext

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope

/**
 * Debounce a live data, in the call form with the source as first argument
 */
fun <T> debounce(source: LiveData<out T>, scope: CoroutineScope, debounceMillis: Long) = source.debounce(scope, debounceMillis)
