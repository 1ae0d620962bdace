/*
 * Pushes the signed-in profile into analytics user properties and the Bugsnag user record each
 * time the observed profile changes, then reloads participants. The event id is set first and only
 * while an active race exists. Sign-out still records signed_in as false, but leaves the other
 * properties untouched. Missing event settings report every flag as false.
 */
package app.main.actions

import androidx.lifecycle.Observer
import com.bugsnag.android.Bugsnag

import java.time.LocalDate
import java.time.Period

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.main.MainActivity

import eventapp.ActiveEvent

internal class AnalyticsUserPropertiesUpdater(val activity: MainActivity) : Observer<Profile?> {
    override fun onChanged(profile: Profile?) {
        val analytics = activity.viewModel.analyticsTracker

        if (ActiveEvent.hasRace) {
            ActiveEvent.raceId?.let { analytics.setUserProperty("event_id", it.toString()) }
        }

        analytics.setUserProperty("signed_in", (profile != null).toString())
        if (profile != null) {
            Bugsnag.getClient().setUser(profile.id.toString(), profile.email, profile.fullName)

            // Age is whole years completed, e.g. born 2000-06-15 and today 2024-06-14 gives 23; no
            // birth date yields null, stored as the text "null".
            val age = profile.dateOfBirth?.let { Period.between(it, LocalDate.now()).years }
            analytics.setUserProperty("age", age.toString())
            analytics.setUserProperty("gender", profile.gender?.key)
            analytics.setUserProperty("nationality", profile.country)
            analytics.setUserProperty("is_private_account", profile.isPrivate.toString())

            val eventSettings = profile.eventSettings
            analytics.setUserProperty("event_role", eventSettings?.role?.name?.lowercase())
            // Each flag falls back to false, so these three properties never become null.
            analytics.setUserProperty("event_newsletter", (eventSettings?.newsletter ?: false).toString())
            analytics.setUserProperty("event_general_updates", (eventSettings?.generalUpdates ?: false).toString())
            analytics.setUserProperty("event_tracking_updates", (eventSettings?.liveTrackingUpdates ?: false).toString())
        }

        // Refresh participants
        if (ActiveEvent.hasRace) {
            // Reloads after properties are set, so participant data follows the new profile.
            activity.viewModel.loadParticipants()
        }
    }
}
