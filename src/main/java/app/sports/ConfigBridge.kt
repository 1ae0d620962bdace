package app.sports

import nu.veldezo.event_core.data.model.Sport

interface ConfigBridge {

    fun refresh()

    fun reset()

    fun onStart()

    fun onStop()

    fun getSports(): List<Sport>

    fun getSelectedId(): String?

    fun isLoggedIn(): Boolean

    fun getEventId(): Long?
}
