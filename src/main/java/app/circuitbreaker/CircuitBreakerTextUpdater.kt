/*
 * Callback that writes each received string directly into the circuit-breaker dialog's timer text
 * view.
 */
package app.circuitbreaker

import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment

class CircuitBreakerTextUpdater(private val fragment: CircuitBreakerDialogFragment) : Function1<String, Unit> {
    override fun invoke(value: String) {
        fragment.binding.timerText.text = value
    }
}
