/*
 * Adapts the shared VeldezoInput to the active event by restyling its bound title, text field,
 * icon and error views once, at construction.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.mylaps.eventapp.westminster.R
import theme.ThemeAttributes
import eventapp.ActiveEvent
import nu.veldezo.shared.components.VeldezoInput
import androidx.core.graphics.ColorUtils

class EventInput(
    context: Context,
    attrs: AttributeSet?
) : VeldezoInput(context, attrs, 0) {

    init {
        binding.titleTextView.isAllCaps = false
        // The selection highlight is the secondary colour at alpha 130 out of 255, which is
        // roughly half opaque.
        binding.editText.highlightColor = ColorUtils.setAlphaComponent(ActiveEvent.getSecondaryColor(), 130)
        binding.iconImageView.imageTintList = ActiveEvent.getPrimaryColorStateList()
        // The error text uses the theme's backgroundColor attribute, resolved against this view.
        binding.errorTextView.setTextColor(ThemeAttributes.themeColor(R.attr.backgroundColor, this))
    }

}
