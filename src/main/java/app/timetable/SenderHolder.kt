/*
 * Wraps a single analytics tracker, exposed read-only through the sender property.
 */
package app.timetable

import app.analytics.FirebaseTracker

class SenderHolder(val sender: FirebaseTracker)
