/*
 * Shows SportCount entries as sport cards tinted with each sport's colour, with a title and an
 * event count, and turns taps into the tapped Sport. It follows the same flow as
 * FixedSportsAdapter, but builds a RaceCardViewHolder from the regular sport card layout.
 * SportDiffCallback lets ListAdapter update rows per sport when a new list is submitted.
 */
package mireria

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.HorizontalListItemSportBinding
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import app.ui.adapter.RaceCardViewHolder

class SportsAdapter(
    val onSportClick: (Sport) -> Unit
) : ListAdapter<SportCount, RecyclerView.ViewHolder>(sportDiffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a RaceCardViewHolder, so this cast holds.
        holder as RaceCardViewHolder

        val sport = getItem(position)
        val context = holder.itemView.context
        val sportColor = sport.sport.getColor(context)

        with(holder.binding) {
            root.setCardBackgroundColor(sportColor)
            image.setImageResource(sport.sport.iconRes)
            image.imageTintList = ColorStateList.valueOf(sportColor)
            title.text = context.getString(
                R.string.events_overview_sport_title, context.getString(sport.sport.nameRes)
            )
            // The count is used both to pick the plural form and as the displayed number.
            eventCount.text = context.resources.getQuantityString(
                R.plurals.general_events_amount,
                sport.count,
                sport.count
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RaceCardViewHolder(
            HorizontalListItemSportBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            { position -> onSportClick(getItem(position).sport) }
        )
    }

    class SportDiffCallback : DiffUtil.ItemCallback<SportCount>() {
        override fun areContentsTheSame(oldItem: SportCount, newItem: SportCount): Boolean =
            oldItem == newItem

        /**
         * Identity is the sport, while equality of the whole SportCount decides whether a matched
         * row needs rebinding.
         */
        override fun areItemsTheSame(oldItem: SportCount, newItem: SportCount): Boolean =
            oldItem.sport == newItem.sport
    }

    companion object {
        val sportDiffCallback = SportDiffCallback()
    }
}
