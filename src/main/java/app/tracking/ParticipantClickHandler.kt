/*
 * Forwards a row click to the adapter's callback with the participant at that position of the
 * adapter's current list.
 */
package app.tracking

class ParticipantClickHandler(
    private val adapter: ParticipantAdapter,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onItemClick(adapter.currentList[position])
    }
}
