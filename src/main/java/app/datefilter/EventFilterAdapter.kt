/*
 * Turns an EventFilter into five editable filter rows and turns edits in those rows back into
 * EventFilter copies passed to onFilterChanged. updateFilter stores the filter and submits one
 * FilterItem per key. getItemViewType maps each key to a view type, onCreateViewHolder picks the
 * matching holder, and onBindViewHolder copies the row's value into its views. Every holder
 * callback builds its copy from the adapter's filter field, so edits are computed against the
 * filter last stored there. Which sport and date sections are open is tracked in expandedKeys,
 * shared through expandToggle.
 */
package app.datefilter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.cache.EventFilter
import nu.veldezo.event_core.components.SwitchItem.Companion.setSwitchChecked
import app.ext.addOnTextChanged as onTextChanged
import com.mylaps.eventapp.westminster.databinding.ItemEventFilterCountryBinding
import com.mylaps.eventapp.westminster.databinding.ItemEventFilterDateRangeBinding
import com.mylaps.eventapp.westminster.databinding.ItemEventFilterDistanceBinding
import com.mylaps.eventapp.westminster.databinding.ItemEventFilterRaceStateBinding
import com.mylaps.eventapp.westminster.databinding.ItemEventFilterSportBinding
import app.ui.binding.SwitchPairBinding
import com.mylaps.eventapp.westminster.R
import filterui.AfterRaceToggleHandler
import filterui.CountryViewHolder
import filterui.DateRangeViewHolder
import filterui.RangeSliderListener
import filterui.SearchIconUpdater
import filterui.SearchTextWatcher
import filterui.ShortDateFormatter
import filterui.SliderChangeListener
import filterui.SliderViewHolder
import filterui.SportsViewHolder
import filterui.SwitchViewHolder
import java.time.LocalDate
import java.time.Month
import java.time.ZoneOffset
import kotlin.math.max
import kotlin.math.min
import country.Country
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey
import theme.resolveColor as colorFromAttr

/**
 * supportedSports is handed to the sport holder, and fragmentManager is used only to show the date
 * row's dialogs.
 */
class EventFilterAdapter(
    private val fragmentManager: FragmentManager,
    private val supportedSports: List<Sport>,
    private val multiSelect: Boolean,
    private val onFilterChanged: (EventFilter) -> Unit,
) : ListAdapter<FilterItem<*>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Keys of sections the user has opened. A section whose row holds a value is drawn open
     * whether or not its key is here.
     */
    private val expandedKeys = ArrayList<EventFilterKey>()
    /**
     * Adds the key if it is absent and removes it otherwise, so a key is listed at most once; the
     * same lambda instance goes to the sport and date holders.
     */
    private val expandToggle: (EventFilterKey) -> Unit = { key: EventFilterKey ->
        if (key !in expandedKeys) expandedKeys.add(key)
        else expandedKeys.remove(key)
    }

    /**
     * Base for every copy made in the holder callbacks; updateFilter replaces it.
     */
    var filter: EventFilter = EventFilter()

    /**
     * The view type is the key's ordinal, which onCreateViewHolder turns back into a holder class.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.key.ordinal
    }

    /**
     * The casts below depend on updateFilter pairing each key with the EventFilter field of the
     * matching type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val expanded = expandedKeys
        when (holder) {
            is SportsViewHolder -> {
                // A section with a selection stays open even after toggling: with any sport
                // chosen, visible is true regardless of expandedKeys.
                val visible = item.key in expanded || item.value != null
                holder.binding.sportRecycler.isVisible = visible
                holder.binding.plusMinusIcon.setImageResource(
                    if (visible) R.drawable.ic_minus_small else R.drawable.ic_plus_small
                )
                holder.binding.sportHeader.setOnClickListener { holder.toggle(item.key) }

                // A null value means no sport is chosen; UNKNOWN is dropped, so it is never
                // offered as a chip.
                @Suppress("UNCHECKED_CAST")
                val selectedSports = (item.value as List<Sport>?) ?: emptyList()
                val list = holder.sports.filter { it != Sport.UNKNOWN }.map { SportItem(it, selectedSports.contains(it)) }

                val adapter = holder.adapter
                // The diff is calculated while the inner adapter still holds its old items, and
                // dispatched after the swap, so only changed chips are notified.
                val result = DiffUtil.calculateDiff(SportDiffCallback(adapter, list))
                adapter.items.clear()
                adapter.items.addAll(list)
                result.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
            }

            is DateRangeViewHolder -> {
                val range = item.value as DateRange?
                val isPreset = range?.isPreset ?: false
                val visible = item.key in expanded || item.value != null
                holder.binding.dateContent.isVisible = visible
                holder.binding.plusMinusIcon.setImageResource(
                    if (visible) R.drawable.ic_minus_small else R.drawable.ic_plus_small
                )
                holder.binding.dateHeader.setOnClickListener { holder.toggle(item.key) }
                val picker = if (isPreset) {
                    holder.showDatePicker(null, null)
                } else {
                    holder.showDatePicker(range?.start, range?.end)
                }

                // Midnight UTC on January 1 of the device's current year. For example, the first
                // quarter ends at April 1 00:00 minus one second, which is March 31 23:59:59 UTC.
                // The last quarter ends one second before January 1 of the next year.
                val firstDayOfYear = LocalDate.now().withMonth(Month.JANUARY.value).withDayOfMonth(1).atStartOfDay(ZoneOffset.UTC)

                // The four quarters of the current year, offered as preset ranges
                val quarters = listOf(
                    DateRange(firstDayOfYear, firstDayOfYear.withMonth(Month.APRIL.value).minusSeconds(1), true),
                    DateRange(firstDayOfYear.withMonth(Month.APRIL.value), firstDayOfYear.withMonth(Month.JULY.value).minusSeconds(1), true),
                    DateRange(firstDayOfYear.withMonth(Month.JULY.value), firstDayOfYear.withMonth(Month.OCTOBER.value).minusSeconds(1), true),
                    DateRange(firstDayOfYear.withMonth(Month.OCTOBER.value), firstDayOfYear.plusYears(1).withMonth(Month.JANUARY.value).minusSeconds(1), true),
                )

                holder.adapter.let {
                    // The selection is set before the updates are dispatched, so rows rebound
                    // during the dispatch already see it.
                    it.selectedRange = range

                    val result = DiffUtil.calculateDiff(DateRangeDiffCallback(it, quarters))
                    it.ranges.clear()
                    it.ranges.addAll(quarters)
                    result.dispatchUpdatesTo(AdapterListUpdateCallback(it))
                }
                holder.binding.customRangeContainer.setOnClickListener { holder.onMonthPicked(picker) }

                // The text field shows only a custom range, because a preset quarter is shown by
                // its own chip.
                if (!isPreset) {
                    holder.binding.dateText.setText(
                        if (range != null) {
                            // listOfNotNull drops a missing end, so an open range shows only its
                            // start; otherwise the text is the start, the localized "till" word
                            // and the end, each formatted by ShortDateFormatter.
                            listOfNotNull(range.start, range.end).joinToString(
                                separator = " ${holder.binding.dateText.context.getString(R.string.date_range_till)} ",
                                transform = ShortDateFormatter.FORMATTER
                            )
                        } else {
                            holder.binding.dateText.context.getString(R.string.event_filter_date_range_custom_range_placeholder)
                        }
                    )
                    holder.binding.dateText.addTextChangedListener(SearchTextWatcher(holder))
                    // With a range set, the search icon is hidden and the clear icon shown;
                    // tapping clear reports a null range.
                    holder.binding.iconImageView.isInvisible = range != null
                    holder.binding.clearIconImageView.let {
                        it.setImageTintList(ColorStateList.valueOf(colorFromAttr(R.attr.colorPrimary, it)))
                        it.setOnClickListener { holder.onDateRangeSelected(null) }
                        it.isVisible = range != null
                    }
                } else {
                    // For a preset, the field shows the placeholder with the search icon and no
                    // clear icon.
                    holder.binding.dateText.setText(R.string.event_filter_date_range_custom_range_placeholder)
                    holder.binding.iconImageView.isVisible = true
                    holder.binding.clearIconImageView.isVisible = false
                }
            }

            is CountryViewHolder -> {
                // With no country, the text is empty, the search icon shows and the clear icon is
                // hidden.
                val country = item.value as Country?
                holder.binding.editText.setOnClickListener { holder.showCountryPicker() }
                holder.binding.editText.setText(country?.displayName() ?: "")
                holder.binding.editText.onTextChanged(SearchIconUpdater(holder))
                holder.binding.iconImageView.isVisible = item.value == null
                holder.binding.clearIconImageView.setImageTintList(ColorStateList.valueOf(colorFromAttr(R.attr.colorPrimary, holder.binding.clearIconImageView)))
                holder.binding.clearIconImageView.setOnClickListener { holder.onCountrySelected(null) }
                holder.binding.clearIconImageView.isVisible = country != null
            }

            is SliderViewHolder -> {
                // Listeners are cleared first so that a recycled slider does not collect listeners
                // from earlier binds.
                holder.binding.slider.let { slider ->
                    slider.clearOnChangeListeners()
                    slider.clearOnSliderTouchListeners()

                    // The thumbs use the primary color when any distance is stored and the
                    // background-contrast color otherwise.
                    @Suppress("UNCHECKED_CAST")
                    slider.setThumbTintList(
                        if (!(item.value as Collection<Int>?).isNullOrEmpty()) {
                            ColorStateList.valueOf(colorFromAttr(R.attr.colorPrimary, slider))
                        } else {
                            ColorStateList.valueOf(colorFromAttr(R.attr.colorOnBackground, slider))
                        }
                    )
                    // The slider runs from 1 to 200; these bounds also serve as defaults for a
                    // missing start or end.
                    slider.valueFrom = 1f
                    slider.valueTo = 200f
                    slider.addOnChangeListener(SliderChangeListener(holder, slider))
                    slider.addOnSliderTouchListener(RangeSliderListener(holder))

                    @Suppress("UNCHECKED_CAST")
                    val values = item.value as List<Int>?

                    val start = values?.minOrNull()?.toFloat() ?: slider.valueFrom
                    // A null or empty list selects the full span, from 1 to 200.
                    val end = values?.maxOrNull()?.toFloat() ?: slider.valueTo

                    // Keep the stored range inside the slider bounds
                    val initialStart = if (start in slider.valueFrom..end) {
                        start
                    } else if (start in end..slider.valueTo) {
                        // A start above the end moves to 5 below the end, but no lower than
                        // valueFrom. A start below valueFrom drops to valueFrom, so values [0, 50]
                        // give a start of 1.
                        max(slider.valueFrom, end - 5f)
                    } else {
                        slider.valueFrom
                    }

                    val initialEnd = if (end in start..slider.valueTo) {
                        end
                    } else if (end in slider.valueFrom..start) {
                        // An end below the start moves to 5 above the start, but no higher than
                        // valueTo. An end beyond both ranges takes valueTo, so values [10, 300]
                        // give an end of 200.
                        min(slider.valueTo, start + 5f)
                    } else {
                        slider.valueTo
                    }

                    slider.values = listOf(
                        initialStart,
                        initialEnd
                    )
                }
            }

            is SwitchViewHolder -> {
                // The switch is on only when the list is exactly [AFTER]. Null, or a list with any
                // other state, leaves it off.
                @Suppress("UNCHECKED_CAST")
                val states = item.value as List<RaceState>?
                val isAfterOnly = states?.size == 1 && states.contains(RaceState.AFTER)

                holder.binding.secondarySwitch.let {
                    // The handler is detached while the stored state is applied, so restoring the
                    // switch cannot send a filter change back out.
                    it.onCheckedChangeListener = null
                    it.setSwitchChecked(isAfterOnly)
                    it.onCheckedChangeListener = AfterRaceToggleHandler(holder)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only SPORT, COUNTRY, DISTANCE and STATE are matched here; every other ordinal, DATE
        // included, falls through to the date-range holder.
        if (viewType == EventFilterKey.SPORT.ordinal) {
            return SportsViewHolder(
                ItemEventFilterSportBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                supportedSports,
                expandToggle
            ) { sport ->
                val data = filter.sports?.toMutableList() ?: arrayListOf()
                // Tapping a chip toggles its sport: it is removed if present and added if absent.
                if (sport.sport in data) {
                    data.remove(sport.sport)
                } else {
                    data.add(sport.sport)
                }
                // An emptied list is stored as null, so removing the last chosen sport yields
                // sports = null, the same as never choosing one.
                val filter = filter.copy(sports = data.ifEmpty { null })
                onFilterChanged(filter)
            }
        } else if (viewType == EventFilterKey.COUNTRY.ordinal) {
            return CountryViewHolder(
                ItemEventFilterCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) { country ->
                onFilterChanged(filter.copy(country = country))
            }
        } else if (viewType == EventFilterKey.DISTANCE.ordinal) {
            return SliderViewHolder(
                ItemEventFilterDistanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) {
                // The slider's reported list becomes the distances as given.
                onFilterChanged(filter.copy(distances = it))
            }
        } else if (viewType == EventFilterKey.STATE.ordinal) {
            return SwitchViewHolder(
                ItemEventFilterRaceStateBinding.inflate(LayoutInflater.from(parent.context), parent, false).root.let { SwitchPairBinding(it, it, 0) }
            ) {
                // The switch holder's state list replaces states as given.
                onFilterChanged(filter.copy(states = it))
            }
        }
        return DateRangeViewHolder(
            ItemEventFilterDateRangeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            {
                // Shows the dialog the holder passes in, using the adapter's fragmentManager with
                // no tag.
                it.show(fragmentManager, null)
            },
            expandToggle
        ) { newRange ->
            onFilterChanged(filter.copy(date = newRange))
        }
    }

    /** Shows [filter]: a row for each filter that the sheet edits, with the value that [filter] holds. */
    fun updateFilter(filter: EventFilter) {
        // The filter is stored before submitting, so callbacks on the new rows copy from it.
        this.filter = filter
        // The row order is fixed, and the list is diffed with DIFF_CALLBACK: a changed value
        // rebinds its row in place.
        submitList(
            listOf(
                FilterItem(EventFilterKey.SPORT, filter.sports),
                FilterItem(EventFilterKey.DATE, filter.date),
                FilterItem(EventFilterKey.COUNTRY, filter.country),
                FilterItem(EventFilterKey.DISTANCE, filter.distances),
                FilterItem(EventFilterKey.STATE, filter.states),
            )
        )
    }

    /** Clears what the sheet edits (sports, dates, country, distances, race state); the rest of the filter stays. */
    fun resetFilter() {
        // Only reports the cleared copy. The rows change only when that copy comes back through
        // updateFilter.
        onFilterChanged(filter.copy(sports = null, date = null, country = null, distances = null, states = null))
    }

    companion object {
        /**
         * Rows match by key, so at most one row per key exists; contents compare with FilterItem's
         * equals, so a new value triggers a rebind, not a move.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilterItem<*>>() {
            override fun areContentsTheSame(oldItem: FilterItem<*>, newItem: FilterItem<*>): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: FilterItem<*>, newItem: FilterItem<*>): Boolean {
                return oldItem.key == newItem.key
            }
        }
    }
}
