package app.cyvirex

import app.analytics.FirebaseTracker

class SenderHolder(val sender: FirebaseTracker)
