/*
 * Turns a clicked adapter position into its sponsor and passes it to onSponsorClick; the position
 * must lie within currentList.
 */
package timeline

class SponsorPositionClick(val adapter: SponsorAdapter) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        adapter.onSponsorClick(adapter.currentList[p1])
    }
}
