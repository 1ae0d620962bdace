package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/** Follows the device's position (once started, at the given interval) for whoever observes [location]. */
object LocationTracker {

    private val current = MutableLiveData<Location>()
    val location: LiveData<Location> = current

    private var started = false

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { current.value = it }
        }
    }

    /** Starts the updates every [intervalMillis]; a second start keeps the running updates. */
    @SuppressLint("MissingPermission")
    fun start(context: Context, intervalMillis: Long) {
        if (started) return
        started = true
        LocationServices.getFusedLocationProviderClient(context.applicationContext).requestLocationUpdates(
            LocationRequest.Builder(intervalMillis).build(), callback, Looper.getMainLooper()
        )
    }
}
