package app.logging

import android.util.Log
import com.bugsnag.android.Bugsnag
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Forwards logged warnings and errors to Bugsnag, skipping expected failures.
 */
class BugsnagLogTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        when (priority) {
            Log.VERBOSE, Log.DEBUG -> return // Don't log verbose and debug messages
        }
        when (throwable) {
            is HttpException -> when (throwable.code()) {
                401, 403, // Unauthorized or forbidden
                409, // Conflict
                422, // Unprocessable Entity
                -> return
                else -> Bugsnag.notify(throwable)
            }
            is CancellationException -> return // Coroutine cancelled, ignore
            is UnknownHostException -> return // No network connection
            else -> Bugsnag.notify(throwable ?: Exception(message))
        }
    }
}
