package app.participant_detail.tasks

import app.analytics.FirebaseTracker

class SenderWrapper(
    val sender: FirebaseTracker,
) {
}
