package errors

import app.livedata.EventLiveData
import nu.veldezo.shared.data.model.NetworkError

/**
 * Collects network errors so that the visible screen can show them.
 */
object ErrorReporter {

    val errors = EventLiveData<NetworkError>()

    fun report(error: NetworkError) {
        errors.postValue(error)
    }
}
