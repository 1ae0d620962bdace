package app.ui

import android.content.Context

/** Java-style entry to the app's formatting helpers, as the caches call them */
object CoreUtils {
    fun formatDistance(distance: Double, context: Context, showUnit: Boolean): String =
        distance.formatDistance(context, showUnit)
}
