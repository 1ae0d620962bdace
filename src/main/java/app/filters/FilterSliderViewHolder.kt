/*
 * Shows one single-value filter row: the option's title and a slider bounded by its min and max (0
 * to 100 when absent), restored from the stored value parsed as a float. As the holder is reused,
 * listeners are cleared before new ones are added. Changes are reported through onValueChanged
 * only when a touch ends.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.res.ColorStateList
import androidx.core.view.isVisible
import nu.veldezo.event_core.databinding.ItemRankingFilterSliderBinding as SettingsSwitchBinding
import com.google.android.material.slider.Slider
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import theme.resolveColor
import zalvezo.FilterItemData

class FilterSliderViewHolder(
    val binding: SettingsSwitchBinding,
    val onValueChanged: (String, String) -> Unit
) : FilterViewHolder<String>(binding) {

    override fun bind(item: FilterItemData) {
        val option = item.filterOption
        binding.title.text = option.title.orEmpty()

        binding.titleContainer.isVisible = option.title != null

        // The cast throws if the layout's divider view is not a Slider.
        val slider = binding.divider as Slider
        slider.clearOnChangeListeners()
        slider.clearOnSliderTouchListeners()
        slider.thumbTintList = ColorStateList.valueOf(
            if (item.filterValue.isNullOrEmpty()) resolveColor(R.attr.colorOnBackground, slider) else ActiveEvent.getPrimaryColor()
        )
        slider.valueFrom = option.minValue?.toFloat() ?: 0f
        slider.valueTo = option.maxValue?.toFloat() ?: 100f
        slider.addOnChangeListener(SliderChangeListener(this))
        slider.clearOnSliderTouchListeners()
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {
                // A value of 42 is sent as "42.0", which bind parses back with toFloatOrNull.
                onValueChanged(option.key, slider.value.toString())
            }
        })
        // Clamps into the bounds set above: with range 0..50, "80" gives 50 and "-3" gives 0. A
        // missing or unparseable value falls back to valueFrom.
        slider.value = item.filterValue?.toFloatOrNull()?.let {
            if (it < slider.valueFrom) {
                slider.valueFrom
            } else if (it > slider.valueTo) {
                slider.valueTo
            } else {
                it
            }
        } ?: slider.valueFrom
    }

    companion object {
        const val viewType = 0

        fun create(parent: ViewGroup, onValueChanged: (String, String) -> Unit) =
            FilterSliderViewHolder(SettingsSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false), onValueChanged)
    }
}
