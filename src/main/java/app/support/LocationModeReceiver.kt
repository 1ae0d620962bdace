package app.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * A simple [BroadcastReceiver] for GPS location mode changes, reports them to the live data object
 * provided
 *
 * @param locationStatus where to report the GPS location change status
 */
class LocationModeReceiver(
    private val locationStatus: GpsStatusMonitor
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        locationStatus.apply {
            gpsEnabled.value = updateGpsState(context)
        }
    }
}
