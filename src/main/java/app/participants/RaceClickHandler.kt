/*
 * Maps a clicked row position to its race and forwards that race to the adapter's callback.
 */
package app.participants

class RaceClickHandler(private val adapter: RaceListAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val race = adapter.currentList[position].race
        adapter.onRaceClick(race)
    }
}
