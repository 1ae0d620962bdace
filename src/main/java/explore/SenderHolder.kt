package explore

import app.analytics.FirebaseTracker

class SenderHolder(val sender: FirebaseTracker)
