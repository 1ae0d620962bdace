/*
 * Handles the timeline's welcome overlay based on the activity's intent. Without a deep link
 * extra, it navigates to the timeline image overlay. With one, it removes the active race from the
 * stored welcome-shown list instead. The Boolean argument is not read.
 */
package timeline

import android.net.Uri
import androidx.core.content.edit
import app.imageloader.ActionGlobalImageOverlayFragment as ActionGlobalImageOverlay
import app.preferences.AppPreferences
import app.ui.navigateSafely
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class WelcomeOverlayHandler(val fragment: TimelineFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Without a deep link the welcome overlay is shown,
        // otherwise the current event is removed from the shown welcome list

        if (fragment.activity?.intent?.getParcelableExtra<Uri>("extra_deep_link") == null) {
            // A detached fragment, a missing intent or a missing extra all lead to this branch.
            fragment.navigator.navigateSafely(
                ActionGlobalImageOverlay(ImageOverlayType.TIMELINE)
            )
        } else {
            // remove drops only the first matching entry and changes nothing when the race is
            // absent.
            val welcomeShown = AppPreferences.getWelcomeShown().toMutableList()
            welcomeShown.remove(ActiveEvent.raceId)
            // The core-ktx edit commits with apply() by default, so the write to disk is
            // asynchronous.
            AppPreferences.defaultPreferences.edit {
                // The list is stored as one semicolon-joined string; for example, [a, b, c] minus
                // b is saved as "a;c", and an empty list is saved as an empty string.
                putString("welcome_shown", welcomeShown.joinToString(";"))
            }
        }
    }
}
