/*
 * Adapts a Kotlin function into a LiveData Observer that hands each value straight to it. Equality
 * and hash code follow the wrapped function, so any Observer exposing an equal function delegate
 * compares equal to this one.
 */
package nu.veldezo.sportid.register

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        val result =
            other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        return result
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
