/*
 * Hosts a horizontally scrolling inner list of events inside one row of an outer RecyclerView. The
 * constructor listeners are kept as plain function-typed properties. A MireRiaAdapter is built
 * from handler objects that each take this holder as owner. The init block then attaches the
 * layout manager, the adapter and an EventSpacingDecoration to the root list.
 */
package app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mireria.EventClickListener
import app.mireria.EventHolderBindListener
import app.mireria.ShowAllClickListener
import app.ui.binding.HorizontalListBinding
import mireria.MireRiaAdapter
import timeline.viewholder.LayoutManagerProvider
import nu.veldezo.event_core.data.model.Event
import showall.ShowAllItem

class EventListViewHolder(
    binding: HorizontalListBinding,
    onEventClick: EventClickListener,
    onEventSelected: EventHolderBindListener,
    onShowAll: ShowAllClickListener
) : RecyclerView.ViewHolder(binding.root), LayoutManagerProvider {

    val onEventClick: (Event) -> Unit = onEventClick
    val onEventSelected: (EventListViewHolder, Event) -> Unit = onEventSelected
    val onShowAll: (ShowAllItem) -> Unit = onShowAll

    /**
     * Exposed through LayoutManagerProvider; horizontal and not reversed.
     */
    override val layoutManager: LinearLayoutManager =
        LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

    /**
     * The handlers get this holder while it is still being built; the three callback properties
     * are declared above, so they are already assigned.
     */
    val adapter: MireRiaAdapter =
        MireRiaAdapter(
            onEventClick = EventClickHandler(owner = this),
            onFavoriteClick = EventSelectHandler(owner = this),
            onShowAllClick = ShowAllHandler(owner = this)
        )

    /**
     * Runs after the property initializers, so layoutManager and adapter are set; the qualified
     * this is needed because inside apply the bare names mean the RecyclerView's own properties.
     */
    init {
        binding.root.apply {
            layoutManager = this@EventListViewHolder.layoutManager
            adapter = this@EventListViewHolder.adapter
            addItemDecoration(EventSpacingDecoration(this))
        }
    }
}
