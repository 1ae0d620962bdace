/*
 * Holds a feature row's binding and keeps its select listener as a two-argument function, which
 * FeatureClickListener calls with a position and a feature.
 */
package app.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.settings.features.FeatureSelectListener
import nu.veldezo.event_core.databinding.ItemSettingsFeatureBinding
import nu.veldezo.event_core.global.Feature

class FeatureViewHolder(
   val binding: ItemSettingsFeatureBinding,
   onItemClick: FeatureSelectListener
) : RecyclerView.ViewHolder(binding.root) {

    val onItemClick: (Int, Feature) -> Unit = onItemClick
}
