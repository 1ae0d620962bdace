/*
 * Shows one range filter row: the option's title, a two-thumb slider bounded by its min and max (0
 * to 100 when absent), and the stored start,end value restored and kept in range. Because the
 * holder is reused, bind drops old listeners and sets the bounds before the values, so the
 * clamping below reads the new range. It reports changes through onValueChanged only when a touch
 * ends.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.res.ColorStateList
import androidx.core.view.isVisible
import nu.veldezo.event_core.databinding.ItemRankingFilterRangeSliderBinding as ItemEmptyBinding
import com.google.android.material.slider.RangeSlider
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import theme.resolveColor
import kotlin.math.max
import kotlin.math.min
import zalvezo.FilterItemData

class FilterRangeSliderViewHolder(
    val binding: ItemEmptyBinding,
    val onValueChanged: (String, String) -> Unit
) : FilterViewHolder<String>(binding) {

    override fun bind(item: FilterItemData) {
        val option = item.filterOption
        binding.message.text = option.title.orEmpty()

        binding.titleContainer.isVisible = option.title != null

        // The cast throws if the layout's button view is not a RangeSlider.
        val slider = binding.button as RangeSlider
        slider.clearOnChangeListeners()
        slider.clearOnSliderTouchListeners()
        slider.thumbTintList = ColorStateList.valueOf(
            if (item.filterValue.isNullOrEmpty()) resolveColor(R.attr.colorOnBackground, slider) else ActiveEvent.getPrimaryColor()
        )
        slider.valueFrom = option.minValue?.toFloat() ?: 0f
        slider.valueTo = option.maxValue?.toFloat() ?: 100f
        slider.addOnChangeListener(RangeSliderChangeListener(this))
        slider.clearOnSliderTouchListeners()
        slider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {}

            override fun onStopTrackingTouch(slider: RangeSlider) {
                // Reports a value such as "25.0,75.0", which is the same comma format that bind
                // parses back.
                onValueChanged(option.key, slider.values.joinToString(","))
            }
        })
        // Set the start from the lower slider value
        val start = item.filterValue?.split(",")?.mapNotNull { it.toFloatOrNull() }?.firstOrNull() ?: slider.valueFrom
        // Set the end from the higher slider value
        val end = item.filterValue?.split(",")?.mapNotNull { it.toFloatOrNull() }?.lastOrNull() ?: slider.valueTo

        // Keep both values within the slider range; swapped values are placed 5 apart
        val safeStart = if (start in slider.valueFrom..min(end, slider.valueTo)) {
            // Example with range 0..100 and stored "70,30": start 70 lies past end 30, so it
            // becomes max(0, 25) = 25. End lies below the raw start 70, so it becomes min(100, 75)
            // = 75, giving 25 and 75. An unparseable value yields the full range.
            start
        } else if (start in end..slider.valueTo) {
            max(slider.valueFrom, end - 5)
        } else {
            slider.valueFrom
        }
        val safeEnd = if (end in start..slider.valueTo) {
            end
        } else if (end in slider.valueFrom..start) {
            min(slider.valueTo, start + 5)
        } else {
            slider.valueTo
        }

        slider.values = listOf(safeStart, safeEnd)
    }

    companion object {
        const val viewType = 0

        /**
         * Inflates without attaching to parent, so the parent only supplies the layout params.
         */
        fun create(parent: ViewGroup, onValueChanged: (String, String) -> Unit) =
            FilterRangeSliderViewHolder(ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false), onValueChanged)
    }
}
