/*
 * Replaces the feature adapter's list with a new one and dispatches the difference through
 * DiffUtil.
 */
package app.settings.features

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil

import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment
import nu.veldezo.event_core.global.Feature

class FeatureListUpdater(private val fragment: SettingsFeaturesFragment) : (List<Feature>) -> Unit {
    override fun invoke(features: List<Feature>) {
        with(fragment.featureAdapter) {
            // Diff
            val diffCallback = FeatureDiffCallback(this, features)
            // Must run before the clear below, because the callback reads adapter.features as the
            // old list; for example, old [A, B] and new [B, C] yields remove A and insert C.
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            // Update adapter
            this.features.clear()
            this.features.addAll(features)

            // Dispatch the update events
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }
    }
}
