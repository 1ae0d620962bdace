/*
 * Date-range row of the event filter: a preset list whose adapter reports picks through
 * onDateRangeSelected, plus a Material date-range picker pre-filled with the current range. Each
 * built picker carries a DateRangePickedListener bound to this holder, and the caller receives the
 * dialog to show. A header tap flips the content's visibility and icon, then reports the filter
 * key.
 */
package filterui

import android.graphics.Paint
import android.widget.LinearLayout
import androidx.core.util.Pair
import androidx.core.view.isVisible
import com.mylaps.eventapp.westminster.R
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.mylaps.eventapp.westminster.databinding.ItemEventFilterDateRangeBinding
import app.datefilter.DateRangeAdapter
import app.ui.DateFormatter
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey
import java.time.ZonedDateTime

class DateRangeViewHolder(
    val binding: ItemEventFilterDateRangeBinding,
    val onMonthPicked: (MaterialDatePicker<*>) -> Unit,
    val onFilterKeySelected: (EventFilterKey) -> Unit,
    val onDateRangeSelected: (DateRange?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val STATIC_ZERO = 0
    }

    /**
     * Shared across calls, so each showDatePicker overwrites the previous selection before
     * building.
     */
    val pickerBuilder: MaterialDatePicker.Builder<Pair<Long, Long>> =
        MaterialDatePicker.Builder.dateRangePicker()
    val pickerListener = DateRangePickedListener(this)
    val adapter: DateRangeAdapter

    init {
        binding.dateContent.layoutTransition.setAnimateParentHierarchy(false)
        binding.root.layoutTransition.setAnimateParentHierarchy(false)
        // Adds the underline bit with a bitwise or, keeping the flags already set.
        binding.dateText.paintFlags =
            binding.dateText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        adapter = DateRangeAdapter(
            onDateRangeSelected
        )
        binding.presetRecycler.adapter = adapter
    }

    fun showDatePicker(
        from: ZonedDateTime?,
        to: ZonedDateTime?,
    ): MaterialDatePicker<Pair<Long, Long>> {
        // Each bound falls back on its own, so a range with only from set still ends today.
        val nativeFrom = from?.let { DateFormatter.toEpochMillis(it) }
        val nativeTo = to?.let { DateFormatter.toEpochMillis(it) }
        // Without a given range the picker starts at the first day of this month up to today
        val selection = Pair(
            nativeFrom ?: DateFormatter.toEpochMillis(ZonedDateTime.now().withDayOfMonth(1)),
            nativeTo ?: DateFormatter.toEpochMillis(ZonedDateTime.now())
        )
        pickerBuilder.setSelection(selection)
        return pickerBuilder.build()
            .apply { addOnPositiveButtonClickListener(pickerListener) }
    }

    /** Opens or closes the date ranges (a tap on their header). */
    fun toggle(key: EventFilterKey) {
        // Visibility is read again after flipping, so the icon shows minus when open and plus when
        // closed.
        binding.dateContent.isVisible = !binding.dateContent.isVisible
        binding.plusMinusIcon.setImageResource(if (binding.dateContent.isVisible) R.drawable.ic_minus_small else R.drawable.ic_plus_small)
        onFilterKeySelected(key)
    }

}
