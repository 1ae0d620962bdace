package app.tracking

import app.analytics.EventParams
import app.analytics.FirebaseTracker
import app.analytics.TrackedEvent

class SenderWrapper(@JvmField val sender: FirebaseTracker)

/** Logs the event [name] with these parameters. */
fun EventParams.track(name: String, analytics: SenderWrapper) = analytics.sender.logEvent(TrackedEvent(name, this))
