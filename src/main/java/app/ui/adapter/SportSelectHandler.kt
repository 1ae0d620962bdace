package app.ui.adapter

import nu.veldezo.event_core.data.model.Sport

/** Forwards a selected sport to [SportListPageViewHolder.onSportSelected]. */
class SportSelectHandler(private val owner: SportListPageViewHolder) : Function1<Sport, Unit> {
    override fun invoke(sport: Sport) {
        owner.onSportSelected(sport)
    }
}
