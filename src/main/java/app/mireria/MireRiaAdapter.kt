/*
 * Builds the events overview from untyped items: header values, lists of sport or country counts,
 * and event category collections. getItemViewType picks a view type from each item's runtime
 * class, and onCreateViewHolder wires holder callbacks to onFilterChanged or onEventClicked.
 * onBindViewHolder then casts each item back to the class that its type implies. Horizontal list
 * holders share savedStates, which keeps layout manager state by position and reapplies it on the
 * next bind.
 */
package app.mireria

import android.annotation.SuppressLint
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import app.ui.CountryClickListener
import app.ui.adapter.EventListViewHolder
import app.ui.adapter.EventViewHolder
import app.ui.adapter.IndexViewHolder
import app.ui.adapter.SportListPageViewHolder
import app.ui.adapter.SportListViewHolder
import app.ui.adapter.SportSpacingDecoration
import app.ui.binding.HorizontalListBinding
import com.mylaps.eventapp.westminster.databinding.ItemEventsOverviewHeaderBinding
import app.ui.binding.VariantRowBinding
import app.ui.setItemClickListener
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.CountryCount
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventCategory
import nu.veldezo.event_core.data.model.EventCategoryCollection
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import nu.veldezo.event_core.feature.events_overview.model.MireRiaHeaderType
import showall.ShowAllItem
import timeline.viewholder.LayoutManagerProvider

/**
 * onFilterChanged takes Any because it receives EventFilterPreset values from most holders and
 * whatever EventListViewHolder passes through onEventClick.
 */
class MireRiaAdapter(
    val compact: Boolean,
    val supportedSports: List<Sport>,
    val onFilterChanged: (Any) -> Unit,
    val onHeaderClicked: () -> Unit,
    private val onEventClicked: (Event) -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Lists are classified by their first element, so an empty list gets INVALID_TYPE. A
     * SportCount list of up to three entries is the top sports row: three entries give
     * ITEM_TYPE_TOP_SPORTS, and four give ITEM_TYPE_SPORTS.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is MireRiaHeaderType -> ITEM_TYPE_HEADER
        is List<*> -> when (item.firstOrNull()) {
            is SportCount -> if (item.size <= 3) ITEM_TYPE_TOP_SPORTS else ITEM_TYPE_SPORTS
            is CountryCount -> ITEM_TYPE_COUNTRIES
            else -> RecyclerView.INVALID_TYPE
        }

        is EventCategoryCollection -> ITEM_TYPE_EVENTS
        else -> RecyclerView.INVALID_TYPE
    }

    /**
     * Types without their own branch, including ITEM_TYPE_COUNTRIES and INVALID_TYPE, fall to the
     * final branch and get an EventViewHolder bound as a country row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_TYPE_SPORTS -> {
                SportListPageViewHolder(
                    binding = HorizontalListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    onSportSelected = {
                        onFilterChanged(EventFilterPreset.SportPreset(it))
                    }
                )
            }

            // Top sports report the same SportPreset as the full list, but use
            // SportListViewHolder, whose spacing is recomputed on each bind.
            ITEM_TYPE_TOP_SPORTS -> {
                SportListViewHolder(
                    binding = HorizontalListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    onSelect = { onFilterChanged(EventFilterPreset.SportPreset(it)) }
                )
            }

            ITEM_TYPE_EVENTS -> {

                // The row's scroll state is saved under its adapter position before onEventClicked
                // runs, so the next bind at that position restores it.
                EventListViewHolder(
                    binding = HorizontalListBinding.inflate(
                        parent.context,
                        parent,
                    ),
                    onEventClick = { onFilterChanged(it) },
                    onEventSelected = { viewHolder, event ->

                        // Save Item State
                        savedStates.put(
                            viewHolder.absoluteAdapterPosition,
                            viewHolder.layoutManager.onSaveInstanceState()
                        )

                        onEventClicked(event)
                    },
                    onShowAll = {
                        val preset = when (it.category) {
                            // This when has no else branch, so adding an EventCategory value stops
                            // compilation until that value is mapped to a preset.
                            EventCategory.TODAY -> EventFilterPreset.TodayPreset
                            EventCategory.UPCOMING -> EventFilterPreset.UpcomingPreset
                            EventCategory.FINISHED -> EventFilterPreset.FinishedPreset
                        }

                        onFilterChanged(preset)
                    }
                )
            }

            ITEM_TYPE_HEADER -> {

                // The holder passes an adapter position. The inner lambda is created and invoked
                // at once, so it simply runs once per selection.
                IndexViewHolder(
                    binding = ItemEventsOverviewHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onSelect = {
                        {
                            val item = getItem(it) as MireRiaHeaderType
                            val preset = when (item) {
                                // Selecting the SPORTS header maps to null and reports no filter
                                // change.
                                MireRiaHeaderType.SPORTS -> null
                                MireRiaHeaderType.TODAY -> EventFilterPreset.TodayPreset
                                MireRiaHeaderType.UPCOMING -> EventFilterPreset.UpcomingPreset
                                MireRiaHeaderType.FINISHED -> EventFilterPreset.FinishedPreset
                            }

                            if (preset != null) {
                                onFilterChanged(preset)
                            }
                        }.invoke()
                    }
                )
            }

            else -> EventViewHolder(
                binding = VariantRowBinding.inflate(parent),
                onSelect = OverviewCountrySelected(this),
                onClick = OverviewResetAction(this)
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SportListPageViewHolder -> {

                // The unchecked cast holds because getItemViewType gives a sports type only to a
                // list whose first element is a SportCount.
                val sports = getItem(position) as List<SportCount>

                // Restore saved item state
                savedStates.get(position)?.let {
                    // A state saved for this position, on recycle or on event selection, is
                    // reapplied to the holder's layout manager.
                    holder.layoutManager.onRestoreInstanceState(it)
                }

                holder.adapter.submitList(sports)
            }

            is SportListViewHolder -> {

                val topSports = getItem(position) as List<SportCount>

                val spacing = holder.binding.list.resources
                    .getDimensionPixelSize(R.dimen.spacing_general_small)

                // Spacing is the small general spacing times the gaps between items. With 3 sports
                // and a 10 px dimension it is 20; an empty list coerces -1 gaps to 0. The layout
                // manager is then set on secondList.
                holder.layoutManager.also {

                    // Apply spacing
                    it.spacing = spacing * (topSports.size - 1).coerceAtLeast(0)

                    // Update layout manager
                    holder.binding.secondList.layoutManager = it
                }

                // Update spacing
                with(holder.binding.secondList) {

                    // The decoration from the previous bind is removed first. RecyclerView keeps
                    // every added decoration, so skipping this step would add offsets on each
                    // rebind.
                    holder.spacingDecoration?.also(::removeItemDecoration)

                    // Store new spacing
                    holder.spacingDecoration = SportSpacingDecoration(spacing)

                    // Apply spacing
                    addItemDecoration(holder.spacingDecoration!!)
                }

                holder.adapter.submitList(topSports)
            }

            is EventListViewHolder -> {
                val eventList = getItem(position) as EventCategoryCollection

                // Restore saved item state
                savedStates.get(position)?.let {
                    holder.layoutManager.onRestoreInstanceState(it)
                }

                val items = eventList.items.toMutableList<Any>()
                // A show-all entry is added only when more events exist than were loaded: count 12
                // with 10 items gives 11 entries ending in ShowAllItem, while count 10 gives 10.
                if (eventList.count > eventList.items.size) {
                    items.add(ShowAllItem(eventList.category, eventList.count))
                }

                holder.adapter.submitList(items)
            }

            is EventViewHolder -> {
                val countries = getItem(position) as List<CountryCount>

                with(holder.binding) {
                    val rootView = asConstraintLayout()
                    val context = rootView.context

                    val container = countryContainer as LinearLayout
                    // Country rows are rebuilt on every bind, so views left from the previous
                    // binding of a reused holder are removed first.
                    container.removeAllViews()

                    countries.forEach {

                        val view = LayoutInflater.from(context).inflate(R.layout.country, container, false)
                            .also(container::addView)

                        // Each required child is looked up, and a missing one throws a
                        // NullPointerException naming its resource.
                        val eventsAmount = view.findViewById<TextView>(R.id.eventsAmount)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.eventsAmount)
                            )
                        val flag = view.findViewById<ImageView>(R.id.flag)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.flag)
                            )
                        view.findViewById<CardView>(R.id.flagCard)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.flagCard)
                            )
                        val name = view.findViewById<TextView>(R.id.name)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.name)
                            )

                        flag.setImageResource(it.country.flag)
                        name.text = it.country.displayName()

                        // getQuantityString picks the plural form from count and also formats
                        // count into it, so 1 and 5 may select different strings.
                        eventsAmount.text = context.resources.getQuantityString(
                            R.plurals.general_events_amount,
                            it.count,
                            it.count
                        )

                        view.setOnClickListener(CountryClickListener(holder, ITEM_TYPE_COUNTRIES, it))
                    }
                }
            }

            is IndexViewHolder -> {
                val headerType = getItem(position) as MireRiaHeaderType

                with(holder.binding) {
                    contentView.setText(headerType.titleRes)
                    arrow.visibility = if (headerType.showArrow) View.VISIBLE else View.GONE

                    // With an arrow, the header answers clicks through onSelect. Without one,
                    // contentLayout's listener is removed and it is made neither clickable nor
                    // focusable, since holders are reused across header positions.
                    if (headerType.showArrow) {
                        holder.setItemClickListener(holder.onSelect)
                    } else {
                        contentLayout.setOnClickListener(null)
                        contentLayout.isClickable = false
                        contentLayout.isFocusable = false
                    }
                }
            }
        }
    }

    /**
     * Holders that provide a layout manager save their scroll state by adapter position before
     * reuse. Only holders that do not, but are BindableViewHolder, are unbound.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

        if (holder is LayoutManagerProvider) {

            // Save item state
            savedStates.put(
                holder.absoluteAdapterPosition,
                holder.layoutManager.onSaveInstanceState()
            )

        } else if (holder is BindableViewHolder) {

            holder.unbind()
        }
    }

    private companion object {

        private const val ITEM_TYPE_HEADER = 1
        private const val ITEM_TYPE_SPORTS = 2
        private const val ITEM_TYPE_EVENTS = 3
        private const val ITEM_TYPE_COUNTRIES = 4
        private const val ITEM_TYPE_TOP_SPORTS = 5

        private val DIFF_CALLBACK = DiffCallback()
    }

    private class DiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Identity uses equals, so a changed item counts as removed and inserted. The suppression
         * covers calling equals on Any.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame already found equal. Lists then
         * compare by size, category collections by category, and anything else by runtime class.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

            if (oldItem is List<*> && newItem is List<*>) {

                return oldItem.size == newItem.size
            } else if (oldItem is EventCategoryCollection && newItem is EventCategoryCollection) {

                return oldItem.category == newItem.category
            }
            return oldItem.javaClass == newItem.javaClass
        }
    }

    /**
     * Maps adapter position to a saved layout manager state; saving again at a position overwrites
     * the earlier entry.
     */
    private val savedStates = SparseArray<Parcelable>()
}
