/*
 * Shows a paged event list in a RecyclerView, with an optional progress row at the end.
 * submitEvents turns events into adapter items and appends a marker string when more pages exist.
 * getItemViewType and onCreateViewHolder map each item to an event holder or a progress holder.
 * Binding the progress row calls onLoadNext, which drives paging.
 */
package events

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.ListItemEventBinding
import coil.load
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import progress.holders.ProgressViewHolder

class EventsAdapter(
    val favoritesEnabled: Boolean,
    val onClick: (Event) -> Unit,
    val onItemClick: ((Event) -> Unit)? = null,
    val onLoadNext: () -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Only the exact marker string gives view type 2. Any other item falls back to the event
        // type 0, including any other string.
        return when {
            item is Event -> EventViewHolder.TYPE_EVENT
            // load-next progress row
            item is String && item == ITEM_VIEW_TYPE_LOAD_NEXT -> 2
            else -> EventViewHolder.TYPE_EVENT
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BindableViewHolder) holder.unbind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than 0 builds a progress holder. The parent is cast to
        // RecyclerView.
        return when (viewType) {
            EventViewHolder.TYPE_EVENT -> EventViewHolder(
                binding = ListItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                favoritesEnabled = favoritesEnabled,
                onFavoriteClick = FavoriteClickHandler(this),
                onItemClick = ItemClickHandler(this)
            )

            else -> ProgressViewHolder.Factory.create(parent as RecyclerView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // A progress holder calls onLoadNext each time it is bound, not once per page.
        when (holder) {
            is EventViewHolder -> {
                item as Event

                // Clearing first keeps the previous event's images off a reused row while coil
                // loads new ones. It also leaves them empty when this event has no URL.
                holder.clear()
                holder.binding.apply {
                    item.imageUrl?.let {
                        image.load(it)
                    }

                    item.logoUrl?.let {
                        logo.load(it)
                    }

                    favorite.setImageResource(
                        if (item.isFavorite) R.drawable.ic_star
                        else R.drawable.ic_star_line
                    )

                    name.text = item.eventName
                    val dateFrom = item.formatDateFrom()

                    date.text = dateFrom
                    val city = item.city
                    this.location.text = city

                    // The separator shows only when both a date and a city are present. For
                    // example, an empty formatted date hides it.
                    bullet.isVisible = dateFrom.isNotEmpty() && city.isNotEmpty()

                    flag.setImageResource(item.country.flag)

                    // Sports flow implementation
                    val context = holder.itemView.context

                    // Remove previous chips
                    sportsFlow.referencedIds.forEach {
                        // The ids the flow references are chips added in an earlier bind of this
                        // holder. Without removing them, chips from earlier events would pile up
                        // in the container.
                        sportsContainer.removeView(sportsContainer.findViewById(it))
                    }

                    // Add new chips
                    val sports = item.allSports
                    // Collapsing counts all sports, UNKNOWN included. So UNKNOWN plus one other
                    // sport gives size 2 and one collapsed chip.
                    val collapsed = sports.size > 1
                    val chipIds = sports.filter { it != Sport.UNKNOWN }
                        .map { sport ->
                            SportChip(context).also {
                                it.setSport(sport)
                                it.setCollapsed(collapsed)
                                sportsContainer.addView(it)
                            }.id
                        }

                    // Send chip IDs to flow
                    sportsFlow.setReferencedIds(chipIds.toIntArray())
                    // Posting defers the layout request until after the current pass, so the flow
                    // lays out the chips it now references.
                    sportsFlow.post { holder.binding.sportsFlow.requestLayout() }
                }
            }

            is ProgressViewHolder -> onLoadNext()
        }
    }

    /**
     * With hasMore, the marker becomes the last item. For example, 20 events give 21 items, with
     * the progress row at position 20.
     */
    fun submitEvents(items: List<Event>, hasMore: Boolean) {
        val list = buildList<Any> {
            addAll(items)

            if (hasMore) {
                add(ITEM_VIEW_TYPE_LOAD_NEXT)
            }
        }

        submitList(list)
    }

    companion object {
        private const val ITEM_VIEW_TYPE_LOAD_NEXT = "load_next"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            // Two strings never count as the same item, so a marker present in both lists is
            // removed and reinserted as a freshly bound progress row. Events match by eventId.
            // Other pairs match only by class, so an Event never matches the marker.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // The load-next row never counts as the same item
                return if (oldItem is String && newItem is String) {
                    false
                } else if (oldItem is Event && newItem is Event) {
                    oldItem.eventId == newItem.eventId
                } else oldItem.javaClass == newItem.javaClass
            }
        }
    }
}
