package shortcut

import app.analytics.FirebaseTracker

class ShortcutTrackerHolder(val sender: FirebaseTracker)
