/*
 * Turns a clicked adapter position into its item and passes that item to onItemClick.
 */
package timeline

internal class ItemClickHandler(private val adapter: TimelineAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onItemClick(adapter.getItem(position))
    }
}
