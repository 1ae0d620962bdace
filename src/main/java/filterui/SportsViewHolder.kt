/*
 * Sport row of the event filter: a SportAdapter built from the given toggle handler fills the
 * sport recycler, and a header tap expands or collapses that list and reports the filter key.
 */
package filterui

import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.ItemEventFilterSportBinding
import app.datefilter.SportAdapter
import app.datefilter.SportToggleHandler
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

class SportsViewHolder(
    val binding: ItemEventFilterSportBinding,
    val sports: List<Sport>,
    val onFilterSelected: (EventFilterKey) -> Unit,
    sportToggleHandler: SportToggleHandler,
) : RecyclerView.ViewHolder(binding.root as LinearLayout) {

    companion object {
        const val STATIC_ZERO = 0
    }

    val adapter: SportAdapter = SportAdapter(sportToggleHandler)

    init {
        binding.sportHeader.layoutTransition.setAnimateParentHierarchy(false)
        binding.sportRecycler.adapter = adapter
    }

    /** Opens or closes the sport list (a tap on its header). */
    fun toggle(key: EventFilterKey) {
        // The icon reads the new visibility, so it shows minus when open and plus when closed.
        binding.sportRecycler.isVisible = !binding.sportRecycler.isVisible
        binding.plusMinusIcon.setImageResource(if (binding.sportRecycler.isVisible) R.drawable.ic_minus_small else R.drawable.ic_plus_small)
        onFilterSelected(key)
    }
}
