/*
 * Maps a clicked row position to its adapter item for onItemClick.
 */
package ie

class ActionClickHandler(private val adapter: SelfieActionAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onItemClick(adapter.currentList[position])
    }
}
