package app.ui.adapter

import nu.veldezo.event_core.data.model.Sport

/** Forwards a sport click to [SportListViewHolder.onSelect]. */
class SportClickHandler(private val owner: SportListViewHolder) : Function1<Sport, Unit> {
    override fun invoke(sport: Sport) {
        owner.onSelect(sport)
    }
}
