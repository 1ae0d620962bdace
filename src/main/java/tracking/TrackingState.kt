package tracking

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * The user's own position while a screen asks for it: [start] follows the fused location provider at the given
 * interval (when the app may read the location), [stop] ends that; [location] is the last position, null while
 * none is known.
 */
object TrackingState {
    private val _location = MutableLiveData<Location?>(null)
    val location: LiveData<Location?> get() = _location

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            _location.value = result.lastLocation
        }
    }

    fun start(context: Context, intervalMillis: Long) {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) return
        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(LocationRequest.Builder(intervalMillis).build(), callback, Looper.getMainLooper())
    }

    fun stop(context: Context) {
        LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(callback)
        _location.value = null
    }
}
