/*
 * Looks up the sponsor at a tapped position in the adapter's currentList and reports it.
 */
package sponsor.ui

class SponsorItemClickHandler(val adapter: SponsorAdapter) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val item = adapter.currentList[position]
        adapter.onSponsorClick(item)
    }
}
