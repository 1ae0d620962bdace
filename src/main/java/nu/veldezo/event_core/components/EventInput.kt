package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.mylaps.eventapp.westminster.R
import theme.ThemeAttributes
import eventapp.ActiveEvent
import nu.veldezo.shared.components.VeldezoInput
import x0.d_2

class EventInput(
    context: Context,
    attrs: AttributeSet?
) : VeldezoInput(context, attrs, 0) {

    init {
        binding.label.isAllCaps = false
        binding.input.highlightColor = d_2.c(ActiveEvent.getSecondaryColor(), 130)
        binding.icon.imageTintList = ActiveEvent.getPrimaryColorStateList()
        binding.detailText.setTextColor(ThemeAttributes.themeColor(R.attr.backgroundColor, this))
    }

}
