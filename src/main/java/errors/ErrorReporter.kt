/*
 * Rate-limits network errors over a sliding time window and posts the ones it keeps to a LiveData
 * for the visible screen.
 */
package errors

import android.os.SystemClock
import app.livedata.EventLiveData
import nu.veldezo.shared.data.model.NetworkError
import reporting.ErrorReporterConfig

/**
 * Collects network errors so that the visible screen can show them.
 */
object ErrorReporter {

    val errors = EventLiveData<NetworkError>()

    private var config = ErrorReporterConfig(true, 0L, Int.MAX_VALUE)
    private val reportedAt = ArrayDeque<Long>()

    fun configure(config: ErrorReporterConfig) {
        this.config = config
    }

    /**
     * Synchronized because reports may come from several threads at the same time.
     */
    @Synchronized
    fun report(error: NetworkError) {
        if (!config.enabled) return
        val now = SystemClock.elapsedRealtime()
        // Drops timestamps older than the window. With maxErrors 3 and a 10000 ms window, a fourth
        // error within 10 s is dropped.
        while (reportedAt.isNotEmpty() && now - reportedAt.first() >= config.windowMillis) reportedAt.removeFirst()
        if (reportedAt.size >= config.maxErrors) return
        reportedAt.addLast(now)
        // postValue delivers the error on the main thread.
        errors.postValue(error)
    }
}
