/*
 * Lists the two states of a GPS session: started or paused.
 */
package nu.veldezo.event_core.data.model

enum class GpsSessionState {
    Started, Paused
}
