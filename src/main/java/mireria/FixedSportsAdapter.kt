/*
 * Shows a list of SportCount entries as sport cards tinted in each sport's colour, and reports
 * taps as the tapped Sport. ListAdapter diffs each submitted list with the shared
 * FixedSportDiffCallback. onCreateViewHolder inflates the fixed card layout into a
 * SportCardViewHolder, and onBindViewHolder fills it from the item at the bound position. Taps
 * come back through a position lambda, so the item is read from the adapter's current list when
 * that lambda runs.
 */
package mireria

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.HorizontalListItemSportFixedBinding
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import app.ui.adapter.SportCardViewHolder

class FixedSportsAdapter(
    val onSportClick: (Sport) -> Unit
) : ListAdapter<SportCount, RecyclerView.ViewHolder>(fixedSportDiffCallback) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SportCardViewHolder is ever created in onCreateViewHolder, so this cast matches
        // every holder this adapter makes.
        holder as SportCardViewHolder

        val sportCount = getItem(position)
        val context = holder.itemView.context
        // One colour drives both the card background and the icon tint.
        val sportColor = sportCount.sport.getColor(context)
        with(holder.binding) {
            root.setCardBackgroundColor(sportColor)
            image.setImageResource(sportCount.sport.iconRes)
            image.imageTintList = ColorStateList.valueOf(sportColor)
            title.text = context.getString(
                R.string.events_overview_sport_title, context.getString(sportCount.sport.nameRes)
            )
            // count is passed twice: once to pick the plural form and once as the number filled
            // into the text.
            eventCount.text = context.resources.getQuantityString(
                R.plurals.general_events_amount,
                sportCount.count,
                sportCount.count
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SportCardViewHolder(
            HorizontalListItemSportFixedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        ) { position -> onSportClick(getItem(position).sport) }
    }

    class FixedSportDiffCallback : DiffUtil.ItemCallback<SportCount>() {
        override fun areContentsTheSame(oldItem: SportCount, newItem: SportCount): Boolean =
            oldItem == newItem

        /**
         * Rows are matched by sport alone, so a new count for the same sport is handled as an
         * in-place content change, not as a removal plus an insert.
         */
        override fun areItemsTheSame(oldItem: SportCount, newItem: SportCount): Boolean =
            oldItem.sport == newItem.sport
    }

    companion object {
        val fixedSportDiffCallback = FixedSportDiffCallback()
    }
}
