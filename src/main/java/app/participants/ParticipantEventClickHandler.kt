package app.participants

/** A click on a row of [ParticipantListAdapter]: hands the row's participant or event to the adapter's click. */
class ParticipantEventClickHandler(private val adapter: ParticipantListAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.getItemAt(position)?.let(adapter.onClick)
    }
}
