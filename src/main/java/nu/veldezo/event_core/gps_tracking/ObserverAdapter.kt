/*
 * Wraps a Kotlin function as a lifecycle Observer. Equality and hash follow the wrapped function,
 * so two wrappers around the same function compare equal.
 */
package nu.veldezo.event_core.gps_tracking

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(val function: Function1<T, Unit>) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function1<T, Unit> = function

    override fun onChanged(value: T) = function.invoke(value)

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
