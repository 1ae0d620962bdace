package app.filters

import app.ui.binding.SwitchPairBinding
import eventapp.ActiveEvent
import nu.veldezo.event_core.components.SwitchItem
import zalvezo.FilterItemData

class SwitchViewHolder(
    val binding: SwitchPairBinding,
    val onValueChanged: (String, String) -> Unit,
) : FilterViewHolder<String>(binding) {

    init {
        val primaryColor = ActiveEvent.primaryColor
        binding.secondarySwitch.setSwitchColor(primaryColor)
    }

    override fun bind(filterItem: FilterItemData<String>) {
        val (key, title) = filterItem.filterOption

        binding.secondarySwitch.setTitle(title ?: "")
        binding.secondarySwitch.apply {
            setOnCheckedChangeListener(null)
            switchChecked = filterItem.filterValue.toBoolean()
            setOnCheckedChangeListener { _, isChecked ->
                onValueChanged(key, isChecked.toString())
            }
        }
    }

    companion object {
        const val TYPE = 0
    }

}
