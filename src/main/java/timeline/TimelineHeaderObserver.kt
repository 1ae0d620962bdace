/*
 * Observes the Timeline and rebuilds the top of the timeline screen from it. It toggles the
 * live-tracking container for the LIVE_TRACKING feature and passes the header entries to
 * followingAdapter. headerAdapter then receives a mixed list of section markers, the shortcut
 * list, updates and string placeholders. Whether a load_next row is added depends on the view
 * model's pagination at the moment the Timeline arrives.
 */
package timeline

import androidx.lifecycle.Observer
import extensions.applyForFeature
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import nu.veldezo.event_core.global.Feature

class TimelineHeaderObserver<T>(val fragment: TimelineFragment) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            // T must be Timeline at runtime, because any other type fails this cast with
            // ClassCastException.
            with(value as Timeline) {
                // Toggle the live tracking view
                fragment.binding.liveTrackingContainer.applyForFeature(
                    Feature.LIVE_TRACKING,
                    applyVisibility = true,
                    block = LiveTrackingContainerSetup(this)
                )

                // Update following list header
                fragment.followingAdapter.submitList(header)

                // A null pagination, null links or a null next link all mean there is no further
                // page.
                val hasNext = fragment.timelineViewModel.pagination?.links?.next != null

                // For example, a timeline with no shortcuts, no updates and a next link gives
                // [UPDATES, "updates_empty", "load_next"].
                val items = ArrayList<Any>()
                // The INFO marker and the shortcuts are added only together, and the whole
                // shortcut list becomes a single item.
                if (shortcuts.isNotEmpty()) {
                    items.add(UpdateHeaderType.INFO)
                    items.add(shortcuts)
                }
                // The UPDATES marker is always added, even when there are no updates.
                items.add(UpdateHeaderType.UPDATES)
                if (updates.isNotEmpty()) {
                    val updateItems = updates.toMutableList<Any>()
                    // The partners header goes right before the first partners update
                    val partnersIndex = updateItems.indexOfFirst { it is ListUpdate.Partners }
                    if (partnersIndex > -1) {
                        // For example, updates [A, P, B], where P is Partners, become [A,
                        // PARTNERS, P, B]; only the first Partners update gets a header.
                        updateItems.add(partnersIndex, UpdateHeaderType.PARTNERS)
                    }
                    items.addAll(updateItems)
                } else {
                    // This placeholder string stands in for the update rows when the list is
                    // empty.
                    items.add("updates_empty")
                }
                if (hasNext) {
                    items.add("load_next")
                }
                fragment.headerAdapter.submitList(items)
            }
        }
    }
}
