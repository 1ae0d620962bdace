/*
 * Returns the cache's POI list, or an empty list for a null cache.
 */
package nu.veldezo.event_core.feature.tracking

import nu.veldezo.event_core.data.model.PoiCache

object PoiListSelector : (PoiCache?) -> Any {
    override fun invoke(cache: PoiCache?) = cache?.pois ?: emptyList<Any>()
}
