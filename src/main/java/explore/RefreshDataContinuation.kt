/*
 * Reloads the view model's data by calling its retrieval steps in order, event first.
 */
package explore

import nu.veldezo.event_core.feature.explore.ExploreViewModel

suspend fun ExploreViewModel.refreshData() {
    loadEvent()
    retrieveUnreadCount()
    retrieveExplore()
    retrieveRaces()
    retrieveWidgets()
    retrieveLatestFeatured()
    retrieveContactInfo()
    refreshNotifications()
}
