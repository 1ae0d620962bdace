/*
 * Handles a row selection by passing the feature to the adapter's onFeatureClick, then refreshing
 * that row's position.
 */
package app.settings.features

import nu.veldezo.event_core.global.Feature

class FeatureSelectListener(private val adapter: FeatureAdapter) : (Int, Feature) -> Unit {
    override fun invoke(position: Int, feature: Feature) {
        adapter.onFeatureClick.invoke(feature)

        // Notify the adapter
        adapter.notifyItemChanged(position)
    }
}
