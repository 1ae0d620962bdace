package app.support

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData

/**
 * Manages the monitoring of GPS location mode changes, reporting them the live data object
 */
class GpsStatusMonitor(val context: Context) {

    val gpsEnabled = MutableLiveData<Boolean>()

    /**
     * Holds a LocationModeReceiver BroadcastReceiver, which will post change updates to the live data object
     */
    private val receiver: LocationModeReceiver = LocationModeReceiver(this)

    init {
        context.registerReceiver(receiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
        gpsEnabled.value = updateGpsState(context)
    }

    /**
     * Determines if GPS is enabled, raises livedata event
     *
     * @return whether GPS is enabled
     */
    fun updateGpsState(context: Context) =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).run {
            isProviderEnabled(LocationManager.GPS_PROVIDER)
        }.also {
            gpsEnabled.value = it
        }

    /**
     * Stops the monitoring: unregisters the receiver of location mode changes
     */
    fun onDestroy() {
        context.unregisterReceiver(receiver)
    }
}
