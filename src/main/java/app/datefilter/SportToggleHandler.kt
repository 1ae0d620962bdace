package app.datefilter

/** Called when a sport of the event filter's sport list is tapped: the filter selects it or lets it go. */
fun interface SportToggleHandler {
    fun onSportToggled(item: SportItem)
}
