/*
 * Sends a settings_view event with default parameters through the tracker it is given.
 */
package settings

import app.analytics.EventParams
import app.analytics.FirebaseTracker
import app.analytics.TrackedEvent

class SettingsAnalytics(val sender: FirebaseTracker) {
    fun trackSettingsView() = sender.send(TrackedEvent("settings_view", EventParams.Default()))

}
