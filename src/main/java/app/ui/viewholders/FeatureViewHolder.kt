package app.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.settings.features.FeatureSelectListener
import app.ui.binding.SliderLayoutBinding
import nu.veldezo.event_core.global.Feature

class FeatureViewHolder(
   val binding: SliderLayoutBinding,
   onItemClick: FeatureSelectListener
) : RecyclerView.ViewHolder(binding.root) {

    val onItemClick: (Int, Feature) -> Unit = onItemClick
}
