/*
 * May open the newsletter bottom sheet, at most once per active race.
 */
package app.profile.handlers

import androidx.core.content.edit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import app.navigation.navigate
import app.preferences.AppPreferences
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.profile.ProfileFragment

internal class NewsletterPromptObserver(
    private val fragment: ProfileFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(newsletterPrompt: Boolean) {
        val profile = fragment.viewModel.currentProfile.value
        val newsletterAsked = AppPreferences.newsletterAsked.toMutableList()
        // Only ask once per race, and only users known not to receive the newsletter
        if (ActiveEvent.raceId in AppPreferences.newsletterAsked || profile?.eventSettings?.newsletter != false) {
            return
        }
        // The id goes onto a copy of the stored list. With two ids already stored, the saved
        // string holds three ids joined by semicolons.
        newsletterAsked.add(ActiveEvent.raceId)
        AppPreferences.defaultPreferences.edit {
            putString("newsletter_asked", newsletterAsked.joinToString(";"))
        }
        // Navigation happens only after the race is saved under newsletter_asked.
        navigate(R.id.action_profile_to_newsletterBottomSheetFragment, fragment.binding)
    }
}
