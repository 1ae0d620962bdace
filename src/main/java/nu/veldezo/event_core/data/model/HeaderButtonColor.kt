package nu.veldezo.event_core.data.model

import android.content.Context
import android.graphics.Color
import theme.ThemeAttributes
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Json
import eventapp.ActiveEvent

/**
 * Color options for header buttons
 */
enum class HeaderButtonColor {

    /**
     * Primary color of the event
     */
    @Json(name = "primary")
    PRIMARY,

    /**
     * Secondary color of the event
     */
    @Json(name = "secondary")
    SECONDARY,

    /**
     * Transparent
     */
    @Json(name = "transparent")
    TRANSPARENT,

    /**
     * Primary color of the event, or the theme's background color when resolved with a [Context]
     */
    @Json(name = "default")
    DEFAULT;

    companion object {

        /**
         * Resolve the color based on [ActiveEvent]
         */
        fun resolveColor(color: HeaderButtonColor?): Int {
            return when (color) {
                null, DEFAULT, PRIMARY -> ActiveEvent.primaryColor
                SECONDARY -> ActiveEvent.secondaryColor
                TRANSPARENT -> Color.parseColor("#00000000")
            }
        }

        /**
         * Resolve the color based on [ActiveEvent], using the theme's background color for [DEFAULT] or null
         */
        fun resolveThemedColor(context: Context, color: HeaderButtonColor?): Int {
            return when (color) {
                null, DEFAULT -> ThemeAttributes.getThemeColor(context, R.attr.backgroundColor, 0)
                PRIMARY -> ActiveEvent.primaryColor
                SECONDARY -> ActiveEvent.secondaryColor
                TRANSPARENT -> Color.parseColor("#00000000")
            }
        }
    }
}
