/*
 * Holds one inflated timetable row and tints its breadcrumb dots and lines with the active event's
 * secondary colour once, when the holder is created, so later binds only toggle visibility.
 */
package app.timetable

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemTimetableBinding
import eventapp.ActiveEvent

class TimetableViewHolder(val binding: ItemTimetableBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.apply {
            breadcrumbLineTop.setBackgroundColor(ActiveEvent.secondaryColor)
            breadcrumbTop.imageTintList = ActiveEvent.secondaryColorStateList
            breadcrumbBottom.imageTintList = ActiveEvent.secondaryColorStateList
            breadcrumbLineBottom.setBackgroundColor(ActiveEvent.secondaryColor)
        }
    }
}
