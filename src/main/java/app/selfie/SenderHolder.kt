package app.selfie

import app.analytics.EventParams
import app.analytics.FirebaseTracker
import app.analytics.TrackedEvent

class SenderHolder(
    val sender: FirebaseTracker
) {
    fun track(event: TrackedEvent) = sender.track(event)

    /** The selfie camera opened */
    fun viewSelfieStart() = track(TrackedEvent("selfie_view_start", EventParams.DefaultEvent()))

    /** The user is done with a selfie (shares it) */
    fun selfieDone() = track(TrackedEvent("selfie_done", EventParams.DefaultEvent()))
}
