package app.ui.adapter

import showall.ShowAllItem

/** Forwards a show-all click to [EventListViewHolder.onShowAll]. */
class ShowAllHandler(private val owner: EventListViewHolder) : Function1<ShowAllItem, Unit> {
    override fun invoke(showAllItem: ShowAllItem) {
        owner.onShowAll(showAllItem)
    }
}
