package dates

import java.time.ZoneOffset
import java.time.ZonedDateTime

/** The same instant in UTC, the zone in which the app reads the API's times back (ZonedDateTimeAdapter), so equal filters compare equal. */
fun ZonedDateTime.normalize(): ZonedDateTime = withZoneSameInstant(ZoneOffset.UTC)
