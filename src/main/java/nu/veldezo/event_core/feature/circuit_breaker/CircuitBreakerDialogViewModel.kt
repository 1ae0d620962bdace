/*
 * View model for the circuit-breaker dialog that holds the analytics sender holder, a start
 * timestamp and a Boolean status exposed read-only.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.circuitbreaker.SenderHolder
import java.time.LocalDateTime

class CircuitBreakerDialogViewModel(val repository: SenderHolder): ViewModel() {

    /**
     * This is captured once when the view model is built and outlives recreations of the
     * fragment's view.
     */
    val startTime = LocalDateTime.now()
    val mutableStatus = MutableLiveData<Boolean>()
    val status: LiveData<Boolean> = mutableStatus
}
