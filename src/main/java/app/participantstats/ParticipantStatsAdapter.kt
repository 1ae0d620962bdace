/*
 * Shows participant statistics as value and description cells in a grid of spanCount columns, with
 * a divider before each cell that does not start a row. ListAdapter diffs each submitted list
 * using StatsDiffCallback, matching items by id and rebinding those that are no longer equal; the
 * same ids are the stable item ids.
 */
package app.participantstats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.event.cache.ParticipantStatsItem
import nu.veldezo.event_core.databinding.ItemParticipantStatsBinding
import com.mylaps.eventapp.westminster.R

class ParticipantStatsAdapter(private val spanCount: Int) : ListAdapter<ParticipantStatsItem, StatsViewHolder>(diffCallback) {

    class StatsDiffCallback : DiffUtil.ItemCallback<ParticipantStatsItem>() {
        override fun areItemsTheSame(oldItem: ParticipantStatsItem, newItem: ParticipantStatsItem): Boolean {
            // Equal ids mark the same entry, so DiffUtil can move or update it instead of removing
            // and inserting.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ParticipantStatsItem, newItem: ParticipantStatsItem): Boolean {
            // Relies on the item's equals, so any differing field triggers a rebind.
            return oldItem == newItem
        }
    }

    init {
        // Stable ids come from getItemId, so ids must be unique within a list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id.toLong()
    }

    override fun onBindViewHolder(holder: StatsViewHolder, position: Int) {
        val item = getItem(position)

        // The position is found by equality in currentList, then taken modulo the span count;
        // coerceAtLeast(1) keeps a span count of 0 from dividing by zero. With spanCount 3,
        // indexes 0 and 3 hide the divider, while 1, 2, 4 and 5 show it.
        val index = currentList.indexOf(item)

        // Items not starting a row get a divider
        val isBetween = (index % spanCount.coerceAtLeast(1)) != 0

        val dividerVisibility = if (isBetween) View.VISIBLE else View.GONE

        with(holder.binding) {
            // GONE rather than INVISIBLE, so row-starting cells reserve no space for the divider.
            divider.visibility = dividerVisibility
            statValue.text = item.value
            statDescription.text = item.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatsViewHolder {
        return StatsViewHolder(
            ItemParticipantStatsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    companion object {
        /**
         * The callback holds no state, so one instance serves every adapter.
         */
        private val diffCallback = StatsDiffCallback()
    }
}
