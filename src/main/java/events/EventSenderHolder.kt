/*
 * Wraps a single FirebaseTracker, exposed read-only as sender.
 */
package events

import app.analytics.FirebaseTracker

class EventSenderHolder(val sender: FirebaseTracker)
