/*
 * Routes network errors either to a circuit breaker dialog or to the activity's error view.
 */
package app.main.actions

import com.mylaps.eventapp.westminster.R

import errors.CircuitBreaker

import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.shared.data.model.NetworkError

class NetworkErrorHandler(val activity: MainActivity) : (NetworkError) -> Unit {
    override fun invoke(error: NetworkError) {
        if (CircuitBreaker.isCircuitBreakerError(error)) {
            activity.navController.navigate(R.id.action_global_circuitBreakerDialogFragment)
        } else {
            // When no localized message can be produced, nothing is shown.
            error.toLocalizedMessage(activity)?.let {
                activity.errorView.value.apply {
                    setMessage(it)
                    show()
                }
            }
        }
    }
}
