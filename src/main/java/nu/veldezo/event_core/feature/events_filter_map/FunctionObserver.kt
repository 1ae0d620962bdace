/*
 * Adapts a plain function into a LiveData observer whose equality and hash follow the wrapped
 * function, so two observers built from one function compare equal.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        // Any other observer that also exposes a function delegate matches when the delegates are
        // equal.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
