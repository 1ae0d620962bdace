/*
 * Maps a clicked position to its item in the updates adapter's currentList and passes that item to
 * onItemClick.
 */
package timeline

class TimelineItemClick4(val adapter: TimelineUpdatesAdapter) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        adapter.onItemClick(adapter.currentList[p1])
    }
}
