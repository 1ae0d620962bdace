/*
 * Maps a clicked row position to its race and passes it to the adapter.
 */
package program

class RaceClickListener(private val adapter: ProgramRacesAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val race = adapter.getItem(position)
        adapter.onRaceClick(race)
    }
}
