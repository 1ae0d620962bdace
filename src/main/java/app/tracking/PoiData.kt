/*
 * Holds the point-of-interest layer state: whether it is shown, all points, and the selected one
 * if any.
 */
package app.tracking

import nu.veldezo.event_core.data.model.Poi

data class PoiData(val visible: Boolean, val pois: List<Poi>, val activePoi: Poi?)
