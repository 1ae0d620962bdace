/*
 * Closes the main activity whenever invoked.
 */
package app.main.actions

import nu.veldezo.event_core.feature.main.MainActivity

internal class FinishActivityHandler(val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // The Boolean argument is ignored; any emitted value finishes the activity.
        activity.finish()
    }
}
