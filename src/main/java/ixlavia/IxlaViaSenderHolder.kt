/*
 * Holds a FirebaseTracker as its only property and adds no behaviour of its own.
 */
package ixlavia

import app.analytics.FirebaseTracker

class IxlaViaSenderHolder(val sender: FirebaseTracker)
