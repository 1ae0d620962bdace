/*
 * A text button styled from the active event when it is built. The label uses the primary colour,
 * and if the background is a RippleDrawable, its ripple uses the secondary colour. Both colours
 * are read only in init.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import eventapp.ActiveEvent

class EventActionTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    init {
        setTextColor(ColorStateList.valueOf(ActiveEvent.getPrimaryColor()))
        if (background is RippleDrawable) {
            (background as RippleDrawable).setColor(
                ColorStateList.valueOf(ActiveEvent.getSecondaryColor())
            )
        }
    }
}
