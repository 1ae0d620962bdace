package app.ui

import android.view.View
import app.ui.adapter.EventViewHolder
import nu.veldezo.event_core.data.model.CountryCount

/** A country of the overview's countries row was clicked: the row's holder selects its country. */
class CountryClickListener(
    private val holder: EventViewHolder,
    val itemType: Int,
    private val countryCount: CountryCount,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onSelect(countryCount.country)
    }
}
