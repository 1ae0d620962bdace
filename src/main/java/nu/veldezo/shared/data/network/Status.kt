/*
 * Outcome flag with only two states, success and error.
 */
package nu.veldezo.shared.data.network

enum class Status {
    SUCCESS,
    ERROR,
}
