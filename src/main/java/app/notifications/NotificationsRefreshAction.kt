/*
 * Copies a Boolean refresh state onto the fragment's swipe-refresh indicator each time the action
 * is invoked.
 */
package app.notifications

import nu.veldezo.event_core.feature.notifications.NotificationsFragment

class NotificationsRefreshAction(val fragment: NotificationsFragment) : (Boolean) -> Unit {
    override fun invoke(isRefreshing: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = isRefreshing
    }
}
