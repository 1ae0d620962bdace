package app.main.actions

import app.analytics.FirebaseTracker

class AnalyticsSender(val sender: FirebaseTracker)
