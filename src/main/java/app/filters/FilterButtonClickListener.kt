package app.filters

import android.view.View
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterScreenType

/** Opens the screen on which a button filter's value is chosen. */
class FilterButtonClickListener(
    val viewHolder: FilterButtonViewHolder,
    val filterOption: FilterOption,
    val screen: FilterScreenType,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.onSelected(filterOption.key, screen)
    }
}
