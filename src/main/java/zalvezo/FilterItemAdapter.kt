/*
 * Shows filter items in a RecyclerView, picking a view holder from each item's filter input type.
 * getItemViewType returns the type's ordinal and onCreateViewHolder maps it back, so the two must
 * stay in step. Input holders report edits to onValueChanged, while button holders report through
 * FilterAdapterValueListener to onScreenChanged. DiffUtil matches rows by filter key and rebinds
 * when any field differs.
 */
package zalvezo

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filters.FilterButtonViewHolder
import app.filters.FilterEditDateViewHolder
import app.filters.FilterRangeSliderViewHolder
import app.filters.FilterSliderViewHolder
import app.filters.FilterTextViewHolder
import app.filters.FilterViewHolder
import app.filters.SwitchViewHolder
import app.filters.TextPickerViewHolder
import nu.veldezo.event_core.data.model.FilterScreenType
import nu.veldezo.event_core.data.model.FilterType

/**
 * An adapter for displaying [FilterItemData]s.
 */
class FilterItemAdapter(private val onValueChanged: (key: String, value: String?) -> Unit) :
    ListAdapter<FilterItemData, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Receives the key, current value and target screen for button filters; it defaults to a
     * listener that does nothing.
     */
    val onScreenChanged: (String, String?, FilterScreenType) -> Unit = NoOpFilterScreenListener
    /**
     * Gets this adapter so a click can look up the key's current value in currentList.
     */
    private val onClicked = FilterAdapterValueListener(this)

    override fun getItemViewType(position: Int): Int {
        // Ordinals are compared by value, so a FilterType with no branch below falls through to
        // the text picker holder.
        return getItem(position).filterOption.inputType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder<*>).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FilterType.TEXT_INPUT.ordinal -> FilterTextViewHolder.create(parent, onValueChanged)
            FilterType.TEXT_PICKER.ordinal -> TextPickerViewHolder.create(parent, onValueChanged)
            FilterType.DATE_PICKER.ordinal -> FilterEditDateViewHolder.create(parent, onValueChanged)
            // Buttons get the click listener instead of onValueChanged, so they report a screen
            // change rather than a value.
            FilterType.BUTTON.ordinal -> FilterButtonViewHolder.create(parent, onClicked)
            FilterType.SLIDER.ordinal -> FilterSliderViewHolder.create(parent, onValueChanged)
            FilterType.RANGE_SLIDER.ordinal -> FilterRangeSliderViewHolder.create(parent, onValueChanged)
            FilterType.TOGGLE.ordinal -> SwitchViewHolder.create(parent, onValueChanged)
            else -> TextPickerViewHolder.create(parent, onValueChanged)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FilterItemData>() {
            // The same key means the same row, even when its value has changed.
            override fun areItemsTheSame(
                oldItem: FilterItemData,
                newItem: FilterItemData,
            ) = oldItem.filterOption.key == newItem.filterOption.key

            // Data class equality compares both option and value, so a changed value rebinds the
            // row.
            override fun areContentsTheSame(
                oldItem: FilterItemData,
                newItem: FilterItemData,
            ) = oldItem == newItem
        }
    }
}
