package filterui

import android.graphics.Paint
import android.widget.LinearLayout
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import app.ui.binding.DonutCardBinding
import app.datefilter.DateRangeAdapter
import app.ui.DateFormatter
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey
import java.time.ZonedDateTime

class DateRangeViewHolder(
    val binding: DonutCardBinding,
    val onMonthPicked: (MaterialDatePicker<*>) -> Unit,
    val onFilterKeySelected: (EventFilterKey) -> Unit,
    val onDateRangeSelected: (DateRange) -> Unit,
) : RecyclerView.ViewHolder(binding.header as LinearLayout) {

    companion object {
        const val STATIC_ZERO = 0
    }

    val pickerBuilder: MaterialDatePicker.Builder<Pair<Long, Long>> =
        MaterialDatePicker.Builder.dateRangePicker()
    val pickerListener = DateRangePickedListener(this)
    val adapter: DateRangeAdapter

    init {
        (binding.footer as LinearLayout).layoutTransition.setAnimateParentHierarchy(false)
        binding.root.layoutTransition.setAnimateParentHierarchy(false)
        binding.title.paintFlags =
            binding.title.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        adapter = DateRangeAdapter(
            onDateRangeSelected
        )
        (binding.progress as RecyclerView).adapter = adapter
    }

    fun showDatePicker(
        from: ZonedDateTime?,
        to: ZonedDateTime?,
    ): MaterialDatePicker<Pair<Long, Long>> {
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

}
