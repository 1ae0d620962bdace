/*
 * Turns a numeric status code into a NetworkError that carries a string resource id for the
 * message. The raw code is passed through as well, so callers keep it alongside the text.
 */
package app.network.model

import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Moshi
import nu.veldezo.shared.data.model.NetworkError

object NetworkErrorMapper {

    var moshi: Moshi? = null

    fun errorForStatusCode(statusCode: Int): NetworkError {
        return NetworkError(
            null,
            when (statusCode) {
                401 -> R.string.network_error_unauthorized
                503 -> R.string.network_error_server_busy
                404 -> R.string.network_error_not_found
                -2 -> R.string.network_error_timeout
                0 -> R.string.network_error_no_connection
                else -> R.string.network_error_generic
            },
            null,
            statusCode
        )
    }
}
