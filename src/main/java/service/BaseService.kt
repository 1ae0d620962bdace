package service

import android.location.Location
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Lifecycle-aware service that receives location updates from the fused location provider and
 * hands each location to [onLocationChanged].
 */
abstract class BaseService : LifecycleService() {

    /**
     * Lazy, so a service that never asks for locations never creates the client, and the
     * isInitialized checks below avoid creating it just to remove updates.
     */
    val locationClient: Lazy<FusedLocationProviderClient> = lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    /**
     * The same instance must be passed to removeLocationUpdates; a batched result reaches
     * onLocationChanged one location at a time, in order.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.locations.forEach { onLocationChanged(it) }
        }
    }

    abstract fun onLocationChanged(location: Location)

    // A stopped service (GPS tracking paused) gets no more locations
    override fun onDestroy() {
        if (locationClient.isInitialized()) locationClient.value.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    /**
     * Stops the location updates, takes the service out of the foreground and stops it.
     */
    fun stopTracking() {
        if (locationClient.isInitialized()) locationClient.value.removeLocationUpdates(locationCallback)
        // STOP_FOREGROUND_REMOVE also takes away the notification.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        stopSelf()
    }
}
