package filterui

import com.google.android.material.slider.RangeSlider
import com.mylaps.eventapp.westminster.R

/** Shows the distance range that the slider holds while it moves; the filter takes it when tracking stops. */
class SliderChangeListener(val holder: SliderViewHolder, val slider: RangeSlider) : RangeSlider.OnChangeListener {

    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        val values = this.slider.values
        holder.binding.distanceLabel.text = slider.context.getString(
            R.string.event_filter_distance_range,
            values.min().toInt(),
            values.max().toInt()
        )
    }
}
