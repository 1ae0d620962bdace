/*
 * Turns a notification list into adapter rows. An empty list becomes an "empty" placeholder
 * string. Otherwise a RECENT header comes first with notifications created within the last hour,
 * then an EARLIER header with the rest, each group keeping input order, plus a "load_next" row
 * when pagination has a next link.
 */
package app.notifications

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.feature.notifications.NotificationHeader
import nu.veldezo.event_core.feature.notifications.NotificationsFragment

class NotificationsListUpdater(
    val fragment: NotificationsFragment,
) : Function1<List<Notification>, Unit> {
    override fun invoke(notifications: List<Notification>) {
        val adapter = fragment.notificationsAdapter
        val hasNextPage = fragment.viewModel.pagination?.links?.next != null

        val items = buildList<Any> {
            if (notifications.isEmpty()) {
                add("empty")
            } else {
                // For example, a notification from 30 minutes ago is RECENT and one from 2 hours
                // ago is EARLIER.
                val recent = notifications.filter { it.createdAt.isAfter(ZonedDateTime.now().minusHours(1)) }
                val earlier = notifications.filterNot { it.createdAt.isAfter(ZonedDateTime.now().minusHours(1)) }
                if (recent.isNotEmpty()) {
                    add(NotificationHeader.RECENT)
                    addAll(recent)
                }
                if (earlier.isNotEmpty()) {
                    add(NotificationHeader.EARLIER)
                    addAll(earlier)
                }
                // The "load_next" row is never added to an empty list, even when a next page
                // exists.
                if (hasNextPage) {
                    add("load_next")
                }
            }
        }
        adapter.submitList(items)
    }
}
