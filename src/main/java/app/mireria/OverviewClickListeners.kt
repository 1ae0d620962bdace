package app.mireria

import app.ui.adapter.EventListViewHolder
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import showall.ShowAllItem

// The callbacks that the events overview's adapter hands to its rows' view holders

/** A sport card of the overview's sports list was clicked */
typealias SportItemClickListener = (Sport) -> Unit

/** A sport card of the overview's top sports was clicked */
typealias SportCountClickListener = (Sport) -> Unit

/** An event card of an events row was clicked */
typealias EventClickListener = (Event) -> Unit

/** An event of an events row was selected (its favourite star); the row's holder comes along to keep its scroll state */
typealias EventHolderBindListener = (EventListViewHolder, Event) -> Unit

/** The "show all" card at the end of an events row was clicked */
typealias ShowAllClickListener = (ShowAllItem) -> Unit

/** A section header was clicked, with the header's adapter position */
typealias HeaderClickListener = (Int) -> Unit
