/*
 * Formats a zoned time with DateFormatter's SHORT style; FORMATTER is one shared instance usable
 * as a plain function.
 */
package filterui

import app.ui.DateFormatter
import java.time.ZonedDateTime
import java.time.format.FormatStyle

class ShortDateFormatter : (ZonedDateTime) -> CharSequence {

    override fun invoke(time: ZonedDateTime): CharSequence =
        DateFormatter.format(time, FormatStyle.SHORT)

    companion object {
        val FORMATTER = ShortDateFormatter()
    }

}
