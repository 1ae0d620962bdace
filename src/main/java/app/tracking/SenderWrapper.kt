package app.tracking

import app.analytics.FirebaseTracker

class SenderWrapper(val sender: FirebaseTracker)
