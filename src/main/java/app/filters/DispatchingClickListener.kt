package app.filters

import android.view.View
import nu.veldezo.event_core.data.model.FilterOption

/**
 * The clear icon of a date (request 10) or picked (request 11) filter: takes the filter's value away.
 * The filter cases of app.following's DispatchingClickListener, whose other cases belong to other screens.
 */
class DispatchingClickListener(
    val viewHolder: FilterViewHolder<*>,
    val requestCode: Int,
    val data: FilterOption,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (requestCode) {
            10 -> (viewHolder as FilterEditDateViewHolder).onValueChanged(data.key, null)
            11 -> (viewHolder as TextPickerViewHolder).onValueChanged(data.key, null)
        }
    }
}
