/*
 * Passes a clicked sponsor straight to the timeline updates adapter's onItemClick.
 */
package timeline

import nu.veldezo.event_core.data.model.Sponsor

class TimelineSponsorClick(val adapter: TimelineUpdatesAdapter) : (Sponsor) -> Unit {
    override fun invoke(p1: Sponsor) {
        adapter.onItemClick(p1)
    }
}
