package app.datefilter

/** Passes a tap on the sport at a position of [SportAdapter] to its toggle handler. */
class SportClickCallback(private val adapter: SportAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onSportToggled.onSportToggled(adapter.items[position])
    }
}
