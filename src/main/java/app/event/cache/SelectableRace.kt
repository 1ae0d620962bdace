/*
 * Pairs a race with a flag telling whether it is selected.
 */
package app.event.cache

import nu.veldezo.event_core.data.model.Race

data class SelectableRace(
    val race: Race,
    val selected: Boolean
)
