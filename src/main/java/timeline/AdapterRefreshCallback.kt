/*
 * Invokes the adapter's onRefresh hook, or does nothing when it is null.
 */
package timeline

class AdapterRefreshCallback(val adapter: TimelineUpdatesAdapter) : () -> Unit {
    override fun invoke() {
        adapter.onRefresh?.invoke()
    }
}
