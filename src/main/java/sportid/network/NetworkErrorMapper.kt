/*
 * Turns numeric status codes into NetworkError values that carry a string resource and no message.
 * It also holds the shared Moshi instance used to parse error bodies.
 */
package sportid.network

import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Moshi
import nu.veldezo.shared.data.model.NetworkError

object NetworkErrorMapper {
    /**
     * Besides HTTP codes, this accepts internal codes: 0 means no connection and -2 means timeout.
     * Any other value, such as -1, -3 or 500, gets the generic message.
     */
    fun networkErrorFromCode(code: Int): NetworkError {
        return NetworkError(
            message = null,
            messageRes = when (code) {
                0 -> R.string.network_error_no_connection
                404 -> R.string.network_error_not_found
                401 -> R.string.network_error_unauthorized
                in 501..600 -> R.string.network_error_server_busy
                -2 -> R.string.network_error_timeout
                else -> R.string.network_error_generic
            },
            errors = null,
            status = code
        )
    }

    /**
     * Must be set through initialize before sportIdApiCall handles an HttpException, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var moshi: Moshi

    fun initialize(moshi: Moshi) {
        this.moshi = moshi
    }
}
