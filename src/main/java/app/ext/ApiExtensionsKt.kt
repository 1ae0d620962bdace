/*
 * Wraps a suspending network call into a Resource and turns it back into plain data. apiCall
 * returns SUCCESS with the call's result, or ERROR with a mapped error and no data. dataOrNull
 * reports any error through ErrorReporter and yields null in its place.
 */
@file:JvmName("ApiExtensionsKt")

package app.ext

import errors.ErrorReporter
import logging.Logger
import app.network.model.NetworkErrorMapper
import app.network.model.Resource
import com.squareup.moshi.JsonDataException
import nu.veldezo.shared.data.network.Status
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

suspend fun <T> apiCall(call: suspend () -> T): Resource<T> {
    return try {
        Resource(
            Status.SUCCESS,
            call(),
            null
        )
    } catch (e: Exception) {
        // Don't catch cancellations
        if (e is CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into an
            // ERROR resource.
            throw e
        }

        // Log the error
        Logger.error(e)

        // Branch order matters: SocketTimeoutException and UnknownHostException are IOExceptions,
        // so they must be tested before the IOException branch, which leaves the error null.
        val error = when (e) {
            is HttpException -> {
                e.response()?.let {
                    // Try to parse the error (only if we have a defined error body in the response)
                    parseNetworkError(
                        it,
                        sportid.network.NetworkErrorMapper.moshi
                    ) ?: NetworkErrorMapper.errorForStatusCode(e.code())
                } ?: NetworkErrorMapper.errorForStatusCode(e.code())
            }
            is SocketTimeoutException -> NetworkErrorMapper.errorForStatusCode(-2)
            is UnknownHostException -> NetworkErrorMapper.errorForStatusCode(0)
            is JsonDataException -> NetworkErrorMapper.errorForStatusCode(-3)
            is IOException -> null
            else -> NetworkErrorMapper.errorForStatusCode(-1)
        }

        Resource(Status.ERROR, null, error)
    }
}

fun <T> dataOrNull(resource: Resource<T>): T? {
    return when (resource.status) {
        Status.SUCCESS -> resource.data
        // A non-null error is reported first; the result is null in both cases.
        Status.ERROR -> resource.error?.also { ErrorReporter.report(it) }.let { null }
    }
}

@JvmName("resourceDataOrNull")
fun <T> Resource<T>.dataOrNull(): T? = dataOrNull(this)
