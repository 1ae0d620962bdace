package app.filters

import com.google.android.material.slider.RangeSlider
import eventapp.ActiveEvent

/** Gives the thumbs the event's colour once the user moves one, as a filter with a value shows them. */
class RangeSliderChangeListener(val viewHolder: FilterRangeSliderViewHolder) : RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        if (fromUser) slider.thumbTintList = ActiveEvent.getPrimaryColorStateList()
    }
}
