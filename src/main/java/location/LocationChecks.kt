package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

object LocationChecks {

    /**
     * Whether the app may use the location: the fine location permission is granted and, when
     * [requireGps] is set, the GPS provider is enabled.
     */
    fun isAvailable(context: Context, requireGps: Boolean): Boolean {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return granted && (!requireGps || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }
}
