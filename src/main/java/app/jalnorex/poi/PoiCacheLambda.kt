/*
 * Pushes the POI list from a possibly null cache into the fragment's adapter, replacing whatever
 * list it showed before.
 */
package app.jalnorex.poi

import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment

class PoiCacheLambda(val fragment: JalnoRexBottomSheetFragment) : (PoiCache?) -> Unit {
    override fun invoke(poiCache: PoiCache?) {
        val poiAdapter = fragment.poiAdapter
        // A null cache clears the list.
        val pois = poiCache?.pois ?: emptyList()
        poiAdapter.submitList(pois)
    }
}
