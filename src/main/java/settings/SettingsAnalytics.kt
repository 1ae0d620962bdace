package settings

import app.analytics.FirebaseTracker

class SettingsAnalytics(val sender: FirebaseTracker) {

}
