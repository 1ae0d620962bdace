/*
 * Loads the map style kept in the app's raw resources as options a Google map can apply.
 */
package app.map

import android.content.Context
import com.google.android.gms.maps.model.MapStyleOptions
import com.mylaps.eventapp.westminster.R

/** The app's map style (raw/map_style) */
object MapStyleHelper {
    fun load(context: Context): MapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style)
}
