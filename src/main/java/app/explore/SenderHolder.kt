/*
 * Holds a FirebaseTracker as sender and does nothing else.
 */
package app.explore

import app.analytics.FirebaseTracker

class SenderHolder(val sender: FirebaseTracker)
