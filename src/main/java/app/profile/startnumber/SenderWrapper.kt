/*
 * Wraps a FirebaseTracker in a single read-only property, adding no behaviour.
 */
package app.profile.startnumber

import app.analytics.FirebaseTracker

class SenderWrapper(val sender: FirebaseTracker)
