package errors

import java.net.HttpURLConnection
import nu.veldezo.shared.data.model.NetworkError

/** The platform sheds load with 503 Service Unavailable: the app then pauses its requests (CircuitBreakerDialogFragment). */
object CircuitBreaker {
    fun isCircuitBreakerError(error: NetworkError): Boolean = error.status == HttpURLConnection.HTTP_UNAVAILABLE
}
