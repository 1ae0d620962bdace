/*
 * Holds a FirebaseTracker as sender and declares no methods of its own.
 */
package sponsor.ui

import app.analytics.FirebaseTracker

class SponsorTracker(val sender: FirebaseTracker) {
}
