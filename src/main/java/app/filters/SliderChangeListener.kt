package app.filters

import com.google.android.material.slider.Slider
import eventapp.ActiveEvent

/** Gives the thumb the event's colour once the user moves it, as a filter with a value shows it. */
class SliderChangeListener(val viewHolder: FilterSliderViewHolder) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) slider.thumbTintList = ActiveEvent.getPrimaryColorStateList()
    }
}
