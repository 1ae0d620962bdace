/*
 * Backs a horizontal list of type Any that mixes Event items with ShowAllItem items.
 * getItemViewType maps each item to a view type, and onCreateViewHolder builds a
 * FavoriteViewHolder or an EventCardViewHolder for it. onBindViewHolder fills that holder and
 * rebuilds the sport chips of event cards on every bind. Click lambdas receive a position and cast
 * the current item, so they rely on the view type matching the item. Holders are unbound before
 * each rebind, and also on recycle when they implement BindableViewHolder.
 */
package mireria

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mylaps.eventapp.westminster.R
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.HorizontalListItemEventBinding
import com.mylaps.eventapp.westminster.databinding.HorizontalListItemShowAllBinding
import androidx.core.view.doOnPreDraw
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import showall.ShowAllItem
import app.ui.adapter.EventCardViewHolder
import app.ui.adapter.FavoriteViewHolder

class MireRiaAdapter(
    val onEventClick: (Event) -> Unit,
    val onFavoriteClick: (Event) -> Unit,

    val onShowAllClick: ((ShowAllItem) -> Unit)?
) : ListAdapter<Any, RecyclerView.ViewHolder>(eventDiffCallback) {

    // 0 = event card, 1 = "show all" card
    override fun getItemViewType(position: Int) = getItem(position).let {
        // Any item that is neither an Event nor a ShowAllItem also maps to 0, the event card.
        when (it) {
            is Event -> 0
            is ShowAllItem -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is FavoriteViewHolder -> {
                val event = item as Event
                val context = holder.itemView.context
                // Clears whatever an earlier bind left on this reused holder before the new event
                // is applied.
                holder.unbind()

                with(holder.binding) {

                    // A null URL skips the load call entirely.
                    event.imageUrl?.let {
                        image.load(it)
                    }

                    event.logoUrl?.let {
                        logo.load(it)
                    }

                    favorite.setImageResource(if (event.isFavorite) R.drawable.ic_star else R.drawable.ic_star_line)
                    name.text = event.eventName
                    date.text = event.formatDateFrom()
                    location.text = event.city

                    // The separator shows only when both the date text and the city are non-empty.
                    bullet.isVisible = event.formatDateFrom().isNotEmpty() && event.city.isNotEmpty()

                    flag.setImageResource(event.country.flag)

                    // At most the first six sports are considered.
                    val sport = event.allSports.take(6)

                    // Drop the chips added by a previous bind
                    for (id in sportsFlow.referencedIds) {
                        // The ids are read before referencedIds is replaced further down, so each
                        // one still points at a chip from the last bind.
                        sportsContainer.removeView(sportsContainer.findViewById(id))
                    }

                    // This is decided on the taken list including any UNKNOWN entries. For
                    // example, two taken sports where one is UNKNOWN collapse the chips even
                    // though only one chip is added.
                    val collapseSports = sport.size > 1

                    val sportsList = mutableListOf<Int>()

                    sport
                        .filter { it != Sport.UNKNOWN }
                        .forEach { sportType ->
                            val sportChip = SportChip(context).apply {
                                setSport(sportType)
                                setCollapsed(collapseSports)
                            }
                            // Each chip's id is collected so the flow can arrange it and the next
                            // bind can find and remove it.
                            sportsList.add(sportChip.id)
                            sportsContainer.addView(sportChip)
                        }

                    // Replacing referencedIds hands the flow exactly the chips added in this bind.
                    sportsFlow.referencedIds = sportsList.toIntArray()

                    // Asks for another layout just before the next draw, once the new chips and
                    // referenced ids are in place.
                    sportsFlow.doOnPreDraw {
                        sportsFlow.requestLayout()
                    }
                }
            }

            is EventCardViewHolder -> {
                with(holder.binding) {
                    // The holder type matches view type 1, which comes from a ShowAllItem, and its
                    // count fills the plural text.
                    item as ShowAllItem
                    eventCount.text = root.resources.getQuantityString(
                        R.plurals.general_events_amount,
                        item.count,
                        item.count
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 0 gets the event layout with separate callbacks for the card and the
            // favourite button, each casting the item at the given position to Event.
            0 -> FavoriteViewHolder(
                HorizontalListItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                { position -> onEventClick(getItem(position) as Event) },
                { position -> onFavoriteClick(getItem(position) as Event) },
            )

            else -> EventCardViewHolder(
                HorizontalListItemShowAllBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                { position -> onShowAllClick?.invoke(getItem(position) as ShowAllItem) }
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only holders implementing BindableViewHolder are unbound on recycle; others are left as
        // they are.
        if (holder is BindableViewHolder) {
            holder.unbind()
        }
    }

    class EventDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * The lint warning about equals on Any is suppressed, and contents are compared with the
         * items' own equals.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                // Two Events are the same item when their eventId matches, even if other fields
                // changed.
                oldItem is Event && newItem is Event -> oldItem.eventId == newItem.eventId
                // Items of different classes are never the same item. Two non-Event items of one
                // class, such as two ShowAllItem entries, always count as the same item.
                oldItem::class.java != newItem::class.java -> false
                else -> true
            }
        }
    }

    companion object {
        val eventDiffCallback = EventDiffCallback()
    }
}
