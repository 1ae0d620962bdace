/*
 * Binds a variant row whose third view is an EventButton; tapping that button calls the reset
 * callback, and the country callback is kept as a property.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.mireria.OverviewCountrySelected
import app.mireria.OverviewResetAction
import app.ui.binding.VariantRowBinding
import country.Country
import nu.veldezo.event_core.components.EventButton

class EventViewHolder(
    val binding: VariantRowBinding,
    onSelect: OverviewCountrySelected,
    onClick: OverviewResetAction
) :
    RecyclerView.ViewHolder(binding.asConstraintLayout()) {

    val onSelect: (Country) -> Unit = onSelect
    val onClick: () -> Unit = onClick

    init {
        val component1: EventButton
        // The cast throws ClassCastException if the third view is not an EventButton.
        component1 = binding.third as EventButton
        component1.setOnClickListener {
            // Reads the property, which holds the same function as the constructor parameter.
            this.onClick.invoke()
        }
    }

    companion object {
        const val ZERO: Int = 0
    }
}
