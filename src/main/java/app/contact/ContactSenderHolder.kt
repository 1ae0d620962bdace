package app.contact

import app.analytics.EventParams
import app.analytics.FirebaseTracker
import app.analytics.TrackedEvent

/** The contact sheet's analytics: the view model tells the tracker that the contact information was shown. */
class ContactSenderHolder(val sender: FirebaseTracker) {
    fun eventViewContact() {
        sender.logEvent(TrackedEvent("contact_view", EventParams.EmptyEvent.EMPTY))
    }
}
