package app.network.model

import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status

/**
 * Status together with its data, error and message.
 */
data class Resource<T>(
    val status: Status,
    val data: T?,
    val error: NetworkError?,
    val message: String? = null
) {
    val isSuccess get() = status == Status.SUCCESS
}
