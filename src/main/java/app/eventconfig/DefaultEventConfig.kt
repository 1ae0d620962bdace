package app.eventconfig

import app.sports.ConfigBridge
import app.di2.Constants
import nu.veldezo.event_core.data.model.Sport

class DefaultEventConfig : ConfigBridge {
    override fun getEventId(): Long? =
        Constants.DEFAULT_LIMIT

    override fun getEventKey(): String =
        "asics_london_10k"

    override fun getSports(): List<Sport> =
        Sport.entries

    override fun isEnabled(): Boolean =
        true
}
