package app.profile.handlers

import nu.veldezo.event_core.feature.profile.ProfileViewModel

/**
 * Refreshes the profile and the events.
 */
fun ProfileViewModel.refreshDataGlobal() {
    retrieveProfile(false) {}
    retrieveEvents()
}
