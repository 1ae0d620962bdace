package util

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** This date in the device's locale, in the given [style]. */
fun LocalDate.formatLocalized(style: FormatStyle): String = format(DateTimeFormatter.ofLocalizedDate(style))
