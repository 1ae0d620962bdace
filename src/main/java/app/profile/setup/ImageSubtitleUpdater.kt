/*
 * Sets the image step's subtitle from a format resource filled with the active event's name, or
 * clears it when the resource is null.
 */
package app.profile.setup

import kotlin.jvm.internal.Lambda
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

internal class ImageSubtitleUpdater(
    private val fragment: ProfileSetupImageFragment,
) : Lambda<Unit>(1), (Int?) -> Unit {

    override fun invoke(res: Int?) {
        // An empty event name falls back to the app_name string, so a blank event name is replaced
        // by the app name.
        val eventName = ActiveEvent.eventName.takeIf { it.isNotEmpty() }
            ?: fragment.getString(R.string.app_name)
        fragment.binding.subtitle.text = if (res == null) {
            ""
        } else {
            fragment.getString(res, eventName)
        }
    }
}
