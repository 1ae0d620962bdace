package geo

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** The radius in meters within which this location lies, as the location provider reports it. */
val Location.accuracyOf: Float
    get() = accuracy

/** This position as a [Location], for distance calculations. */
fun LatLng.toLocation() = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}
