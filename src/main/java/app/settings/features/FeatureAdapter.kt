/*
 * Renders a list of Feature items as settings rows, each with a title, a check mark when the
 * feature is enabled and a divider on all but the last row. The backing list is replaced and
 * diffed from outside by FeatureListUpdater. Each holder receives a FeatureSelectListener, which
 * calls onFeatureClick and then refreshes that row.
 */
package app.settings.features

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.ui.bindClickListener
import nu.veldezo.event_core.databinding.ItemSettingsFeatureBinding
import app.ui.viewholders.FeatureClickListener
import app.ui.viewholders.FeatureViewHolder

import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment
import nu.veldezo.event_core.feature.settings.feature.FeatureToggler
import nu.veldezo.event_core.global.Feature

class FeatureAdapter :
    RecyclerView.Adapter<FeatureViewHolder>() {

    /**
     * Invoked by [FeatureSelectListener] with the selected feature
     */
    val onFeatureClick: (Feature) -> Unit = FeatureToggler

    /**
     * Mutable backing list whose contents FeatureListUpdater replaces in place;
     * FeatureDiffCallback reads this same instance as the old list.
     */
    val features = arrayListOf<Feature>()

    override fun getItemCount() = this.features.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeatureViewHolder {
        // A fresh listener per holder; it keeps only the adapter, so it still works when the
        // holder is rebound to another position.
        val selectListener = FeatureSelectListener(this)
        val binding = ItemSettingsFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeatureViewHolder(binding, selectListener)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = this.features[position]
        val showCheck = feature.isEnabled
        // With three items, only position 2 is last and hides its divider.
        val isLast = position == this.features.lastIndex

        holder.binding.title.text = feature.title
        holder.binding.check.isVisible = showCheck

        // Remove the divider if is the last item, otherwise display it
        holder.binding.divider.isVisible = !isLast

        // Bind click listener
        holder.itemView.bindClickListener(holder, FeatureClickListener(holder, feature))
    }
}
