/*
 * Renders a timetable as a vertical list of rows whose breadcrumb dots and connecting lines
 * together form a timeline. Lists arrive through submitList, which diffs each new list against the
 * previous one on a background thread using the equality callback below. Each bind then sets the
 * timeline pieces, icon, time, texts and divider from the row's position in the current list.
 * Because of this, the order of the submitted list is the order of the timeline.
 */
package app.timetable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.mylaps.eventapp.westminster.databinding.ItemTimetableBinding
import app.ui.formatTime
import nu.veldezo.event_core.data.model.TimetableItem

class TimetableAdapter :
    ListAdapter<nu.veldezo.event_core.data.model.TimetableItem, app.timetable.TimetableViewHolder>(
        app.timetable.TimetableAdapter.Companion.diffCallback
    ) {
    override fun onBindViewHolder(holder: app.timetable.TimetableViewHolder, position: Int) {
        val timetableItem = getItem(position)
        holder.binding.apply {
            // The breadcrumb lines connect an entry to its neighbours, so the ends of the list show no outer line
            when {
                // A single-entry list has no neighbours, so every dot and line is hidden.
                position == 0 && position == currentList.lastIndex -> {
                    breadcrumbTop.isVisible = false
                    breadcrumbLineTop.isVisible = false
                    breadcrumbBottom.isVisible = false
                    breadcrumbLineBottom.isVisible = false
                }

                // The first row of several keeps only its lower dot and line, which starts the
                // timeline.
                position == 0 -> {
                    breadcrumbTop.isVisible = false
                    breadcrumbLineTop.isVisible = false
                    breadcrumbBottom.isVisible = true
                    breadcrumbLineBottom.isVisible = true
                }

                // The last row keeps only its upper dot and line. For example, with three items,
                // position 2 equals lastIndex 2 and lands here.
                position == currentList.lastIndex -> {
                    breadcrumbTop.isVisible = true
                    breadcrumbLineTop.isVisible = true
                    breadcrumbBottom.isVisible = false
                    breadcrumbLineBottom.isVisible = false
                }

                else -> {
                    // Middle rows hide both dots but show both lines, so the line passes through
                    // them unbroken.
                    breadcrumbTop.isVisible = false
                    breadcrumbLineTop.isVisible = true
                    breadcrumbBottom.isVisible = false
                    breadcrumbLineBottom.isVisible = true
                }
            }

            // Rows without an icon hide the image view, so an image left over in a recycled holder
            // is not shown.
            icon.isVisible = timetableItem.icon != null
            timetableItem.icon?.let { icon.setImageResource(it.imageRes) }

            time.text = timetableItem.time.formatTime()
            title.text = timetableItem.title
            subtitle.text = timetableItem.subtitle

            // Every row except the last gets a divider below it.
            divider.isVisible = position != currentList.lastIndex
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.timetable.TimetableViewHolder =
        app.timetable.TimetableViewHolder(ItemTimetableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    companion object {
        // A single callback instance is shared by every adapter instance.
        private val diffCallback = app.timetable.TimetableAdapter.Companion.TimetableDiffCallback()

        private class TimetableDiffCallback : DiffUtil.ItemCallback<TimetableItem>() {
            // Identity and content both use equality, so an item with any changed field is treated
            // as removed and inserted rather than updated in place.
            override fun areItemsTheSame(oldItem: TimetableItem, newItem: TimetableItem): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: TimetableItem, newItem: TimetableItem): Boolean = oldItem == newItem
        }
    }
}
