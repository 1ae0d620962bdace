/*
 * Shows a boolean filter option as a titled switch and reports each toggle as the option key plus
 * "true" or "false". create inflates the row, init tints the switch with the event's primary color
 * once per holder, and bind refreshes title and checked state on every rebind.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import nu.veldezo.event_core.databinding.ItemRankingFilterSwitchBinding as SwitchPairBinding
import eventapp.ActiveEvent
import nu.veldezo.event_core.components.SwitchItem
import nu.veldezo.event_core.components.SwitchItem.Companion.setSwitchChecked
import zalvezo.FilterItemData

class SwitchViewHolder(
    val binding: SwitchPairBinding,
    val onValueChanged: (String, String) -> Unit,
) : FilterViewHolder<String>(binding) {

    init {
        val primaryColor = ActiveEvent.primaryColor
        binding.secondarySwitch.setSwitchColor(primaryColor)
    }

    override fun bind(filterItem: FilterItemData) {
        val (key, title) = filterItem.filterOption

        binding.secondarySwitch.setTitle(title ?: "")
        binding.secondarySwitch.apply {
            // Clearing the listener first keeps a recycled row from reporting the programmatic
            // check below as a user toggle.
            onCheckedChangeListener = null
            // Only "true", ignoring case, checks the switch; any other value shows it unchecked.
            setSwitchChecked(filterItem.filterValue.toBoolean())
            onCheckedChangeListener = { _, isChecked ->
                onValueChanged(key, isChecked.toString())
            }
        }
    }

    companion object {
        const val TYPE = 0

        fun create(parent: ViewGroup, onValueChanged: (String, String) -> Unit) =
            SwitchViewHolder(SwitchPairBinding.inflate(LayoutInflater.from(parent.context), parent, false), onValueChanged)
    }

}
