package app.location

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import com.google.android.gms.location.LocationServices

object LocationHelper {

    /** Hands [onLocation] the device's last known position, when there is one. */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getLastLocation(activity: Activity, onLocation: (Location) -> Unit) {
        LocationServices.getFusedLocationProviderClient(activity).lastLocation
            .addOnSuccessListener(activity) { location -> location?.let(onLocation) }
    }
}
