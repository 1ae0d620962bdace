package app.ui

import android.content.Context
import android.text.format.DateUtils
import java.time.ZonedDateTime

/** When an update was published, as the lists show it: "5 minutes ago", "yesterday, 10:15", or its date when older. */
fun ZonedDateTime.toTimeText(context: Context): CharSequence = DateUtils.getRelativeDateTimeString(
    context,
    toInstant().toEpochMilli(),
    DateUtils.MINUTE_IN_MILLIS,
    DateUtils.WEEK_IN_MILLIS,
    0
)
