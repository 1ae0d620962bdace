package app.datefilter

import nu.veldezo.event_core.data.model.Sport

/** One sport in the event filter's sport list, and whether the filter selects it. */
data class SportItem(
    val sport: Sport,
    val selected: Boolean,
)
