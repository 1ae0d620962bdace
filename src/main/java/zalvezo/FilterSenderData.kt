/*
 * Wraps a FirebaseTracker, exposed as sender, with no other state.
 */
package zalvezo

import app.analytics.FirebaseTracker

class FilterSenderData(val sender: FirebaseTracker)
