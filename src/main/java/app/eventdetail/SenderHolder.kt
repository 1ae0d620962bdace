/*
 * Holds one FirebaseTracker, exposed as the read-only sender.
 */
package app.eventdetail

import app.analytics.FirebaseTracker

class SenderHolder(val sender: FirebaseTracker)
