/*
 * Callback that closes the circuit-breaker dialog each time it is invoked; the Boolean it receives
 * is ignored.
 */
package app.circuitbreaker

import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment

class CircuitBreakerRetryHandler(private val fragment: CircuitBreakerDialogFragment) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        fragment.dismiss()
    }
}
