/*
 * Sends the app's messages to logcat under one tag; report logs a throwable at error level and
 * then also notifies Bugsnag of it.
 */
package logging

import android.util.Log
import com.bugsnag.android.Bugsnag

/**
 * The app's log: messages go to logcat, reported errors also to Bugsnag.
 */
object Logger {

    private const val TAG = "EventApp"

    val instance: Logger
        get() = this

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun d(message: String) = debug(message)

    fun e(throwable: Throwable) = error(throwable)

    fun error(throwable: Throwable) {
        // The throwable's message may be null; the stack trace is logged with it either way.
        Log.e(TAG, throwable.message, throwable)
    }

    fun report(throwable: Throwable) {
        error(throwable)
        Bugsnag.notify(throwable)
    }
}
