/*
 * Starts the GPS tracking service when given true and stops it when given false.
 */
package app.main.actions

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.content.ContextCompat

import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.gps_tracking.GpsTrackingService

internal class GpsServiceToggler(val activity: MainActivity) : (Boolean) -> Unit {
    override operator fun invoke(v: Boolean) {
        // Start/stop foreground service
        val context: Context = activity
        val intent = Intent(context, GpsTrackingService::class.java)
        if (v) {
            // From Android 8.0 (API 26), a foreground service start is required so the start is
            // not refused in the background; the service must then promote itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        } else {
            // Stopping uses the same explicit intent, so it targets the same service class.
            context.stopService(intent)
        }
    }
}
