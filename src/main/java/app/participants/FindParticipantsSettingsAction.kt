/*
 * Navigates from the find-participants screen to settings, using the fragment's helper and the
 * action id for that route; navigate is imported under the alias navigateTo.
 */
package app.participants

import util.navigate as navigateTo
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantsSettingsAction(
    private val fragment: FindParticipantsFragment,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        navigateTo(R.id.action_findParticipantsFragment_to_settingsFragment, fragment.helper)
    }
}
