/*
 * An image button that recolours its ripple effects with the active event's secondary colour when
 * it is built. A background or foreground that isn't a RippleDrawable is left alone. @JvmOverloads
 * supplies the two-argument constructor that XML inflation calls.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import eventapp.ActiveEvent

class EventActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {
    init {
        if (background is RippleDrawable) {
            (background as RippleDrawable).setColor(
                ColorStateList.valueOf(ActiveEvent.getSecondaryColor())
            )
        }
        if (foreground is RippleDrawable) {
            (foreground as RippleDrawable).setColor(
                ColorStateList.valueOf(ActiveEvent.getSecondaryColor())
            )
        }
    }
}
