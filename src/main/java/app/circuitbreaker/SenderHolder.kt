/*
 * Holds a FirebaseTracker in one read-only property named sender.
 */
package app.circuitbreaker

import app.analytics.FirebaseTracker

class SenderHolder(val sender: FirebaseTracker)
