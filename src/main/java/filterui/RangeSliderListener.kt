/*
 * Passes a RangeSlider's values to the SliderViewHolder's callback once a touch ends, each
 * truncated toward zero, so 4.9 becomes 4.
 */
package filterui

import com.google.android.material.slider.RangeSlider

class RangeSliderListener(val holder: SliderViewHolder) : RangeSlider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: RangeSlider) {
        // Values are only reported once tracking stops
    }

    override fun onStopTrackingTouch(slider: RangeSlider) {
        slider.let {
            holder.onValuesChanged(it.values.map(Float::toInt))
        }
    }
}
