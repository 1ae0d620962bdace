/*
 * Holds a FirebaseTracker as its only property and adds no behaviour of its own.
 */
package shortcut

import app.analytics.FirebaseTracker

class ShortcutSenderHolder(val sender: FirebaseTracker)
