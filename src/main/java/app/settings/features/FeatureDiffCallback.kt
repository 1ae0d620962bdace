/*
 * Compares the adapter's current features, as the old list, with an incoming list for DiffUtil,
 * matching items by reference identity.
 */
package app.settings.features

import androidx.recyclerview.widget.DiffUtil

import nu.veldezo.event_core.global.Feature

class FeatureDiffCallback(
    private val adapter: FeatureAdapter,
    private val newItems: List<Feature>
) : DiffUtil.Callback() {
    override fun getOldListSize() = adapter.features.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = adapter.features[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Reference equality: an equal but distinct Feature object counts as a different item.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents count as the same whenever the items do, so a changed field on the same
        // instance raises no change event.
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }
}
