/*
 * UI helpers that build a color state list dimming a color while pressed, and parse day-month-year
 * text into a Date, returning null instead of throwing.
 */
package app.sportid

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Date

object UiUtils {

    fun createPressedColorStateList(color: Int): ColorStateList {
        // The first matching state set wins, so the pressed entry must come before the not-pressed
        // one.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
        )

        // Pressed state shows the color semi-transparent
        val colors = intArrayOf(
            ColorUtils.setAlphaComponent(color, 130),
            color
        )

        return ColorStateList(states, colors)
    }

    @SuppressLint("SimpleDateFormat")
    fun parseDate(date: String?): Date? {
        return if (date.isNullOrEmpty()) {
            null
        } else try {
            // A new formatter is made on each call, and it is lenient by default, so an
            // out-of-range day rolls into the next month.
            SimpleDateFormat("dd-MM-yyyy").parse(date)
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }
}
