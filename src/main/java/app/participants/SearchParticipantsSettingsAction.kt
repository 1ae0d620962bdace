/*
 * Navigates from the participant search screen to settings through the fragment's navigator value,
 * using navigate imported under the alias navigateTo.
 */
package app.participants

import util.navigate as navigateTo
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

class SearchParticipantsSettingsAction(
    private val fragment: SearchParticipantsFragment,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        navigateTo(R.id.action_searchParticipantsFragment_to_settingsFragment, fragment.navigator.value)
    }
}
