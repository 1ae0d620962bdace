package filterui

import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.time.Instant
import java.time.ZoneOffset
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

/** Takes the custom range picked in the date picker (UTC days) as the filter's date range, up to the end of its last day. */
class DateRangePickedListener(val holder: DateRangeViewHolder) : MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    override fun onPositiveButtonClick(selection: Pair<Long, Long>) {
        val start = Instant.ofEpochMilli(selection.first).atZone(ZoneOffset.UTC)
        val end = selection.second?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).plusDays(1).minusSeconds(1) }
        holder.onDateRangeSelected(DateRange(start, end))
    }
}
