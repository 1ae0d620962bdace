package filterui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiLayoutBinding
import app.datefilter.SportAdapter
import app.datefilter.SportToggleHandler
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

class SportsViewHolder(
    val binding: MultiLayoutBinding,
    val sports: List<Sport>,
    val onFilterSelected: (EventFilterKey) -> Unit,
    sportToggleHandler: SportToggleHandler,
) : RecyclerView.ViewHolder(binding.root as LinearLayout) {

    companion object {
        const val STATIC_ZERO = 0
    }

    val adapter: SportAdapter = SportAdapter(sportToggleHandler)

    init {
        (binding.content as LinearLayout).layoutTransition.setAnimateParentHierarchy(false)
        (binding.subtitle as RecyclerView).adapter = adapter
    }
}
