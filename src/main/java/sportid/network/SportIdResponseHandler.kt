/*
 * Wraps a suspend API call in a Resource: on success it carries the result, and on failure it
 * carries a NetworkError. Cancellation is rethrown. Every other exception is reported and then
 * mapped, either from a parsed error body or from a status or internal code, through
 * NetworkErrorMapper.
 */
package sportid.network

import app.ext.parseNetworkError
import app.network.model.Resource
import com.squareup.moshi.JsonDataException
import logging.Logger
import nu.veldezo.shared.data.network.Status
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

suspend fun <T> sportIdApiCall(
    block: suspend () -> T
): Resource<T> = try {
    Resource(Status.SUCCESS, block(), null)
} catch (e: Exception) {
    // Always make sure to rethrow cancellation exceptions
    if (e is CancellationException) throw e

    // Reporting runs only after the cancellation check, so cancelled coroutines are never logged.
    Logger.report(e)

    Resource(
        Status.ERROR,
        null,
        when (e) {
            is HttpException -> e.response()
                ?.let {
                    // If the error body can't be parsed into a NetworkError, the HTTP code decides
                    // the message instead.
                    parseNetworkError(it, NetworkErrorMapper.moshi)
                        ?: NetworkErrorMapper.networkErrorFromCode(e.code())
                }
                ?: NetworkErrorMapper.networkErrorFromCode(e.code())
            is UnknownHostException -> NetworkErrorMapper.networkErrorFromCode(0)
            is SocketTimeoutException -> NetworkErrorMapper.networkErrorFromCode(-2)
            is CancellationException -> null
            is JsonDataException -> NetworkErrorMapper.networkErrorFromCode(-3)
            else -> NetworkErrorMapper.networkErrorFromCode(-1)
        }
    )
}
