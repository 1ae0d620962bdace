/*
 * Binds one filter row as a button. It has an optional title row and a subtitle showing the
 * option's button title, which is checked while the filter holds a value. A tap opens the option's
 * screen through FilterButtonClickListener, which receives this holder, the option and the screen.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import nu.veldezo.event_core.databinding.ItemRankingFilterButtonBinding as FilterItemBinding
import nu.veldezo.event_core.data.model.FilterScreenType
import zalvezo.FilterAdapterValueListener
import zalvezo.FilterItemData

class FilterButtonViewHolder(
    val binding: FilterItemBinding,
    val onSelected: FilterAdapterValueListener
) : FilterViewHolder<String>(binding) {

    override fun bind(item: FilterItemData) {
        val filterOption = item.filterOption
        binding.titleText.text = filterOption.title.orEmpty()

        // The whole title container is hidden, not just emptied, when the option has no title.
        binding.titleContainer.isVisible = filterOption.title != null
        binding.subtitleText.text = filterOption.buttonTitle.orEmpty()

        val screen = filterOption.screen
        // No click listener is attached when the option names no screen.
        if (screen !== null) {
            binding.subtitleText.setOnClickListener(FilterButtonClickListener(this, filterOption, screen))
        }

        if (item.filterValue.isNullOrEmpty()) {
            binding.subtitleText.text = filterOption.buttonTitle
        } else {
            when (screen) {
                // For LOCATIONS with a value, the subtitle text set above is kept. Every other
                // case sets the same button title again.
                FilterScreenType.LOCATIONS -> {}
                else -> binding.subtitleText.text = filterOption.buttonTitle
            }
        }

        // Checked means a non-empty value, so null and "" both leave the button unchecked.
        binding.subtitleText.isChecked = !item.filterValue.isNullOrEmpty()
    }

    companion object {
        const val viewType = 0

        fun create(parent: ViewGroup, onSelected: FilterAdapterValueListener) =
            FilterButtonViewHolder(FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onSelected)
    }
}
