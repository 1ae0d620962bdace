package app.ui

import android.view.View
import app.filters.FilterTextViewHolder
import nu.veldezo.event_core.data.model.FilterOption

/** The clear icon of a typed filter: empties the field, whose watcher reports the empty value. */
class FilterTextClickListener(
    val viewHolder: FilterTextViewHolder,
    val requestCode: Int,
    val option: FilterOption,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.binding.input.text.clear()
    }
}
