/*
 * Hosts a horizontal inner list of sports in one outer row. It builds a SportsAdapter whose click
 * handler has this holder as owner. In init it attaches the layout manager, the adapter and a
 * RaceSpacingDecoration to the root list.
 */
package app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mireria.SportItemClickListener
import app.ui.binding.HorizontalListBinding
import mireria.SportsAdapter
import timeline.viewholder.LayoutManagerProvider
import nu.veldezo.event_core.data.model.Sport

class SportListPageViewHolder(
    binding: HorizontalListBinding,
    onSportSelected: SportItemClickListener
) : RecyclerView.ViewHolder(binding.root), LayoutManagerProvider {

    val onSportSelected: (Sport) -> Unit = onSportSelected

    override val layoutManager: LinearLayoutManager =
        LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

    val adapter: SportsAdapter =
        SportsAdapter(
            onSportClick = SportSelectHandler(owner = this)
        )

    init {
        // The qualified this is needed because inside apply the bare names refer to the
        // RecyclerView's own properties.
        binding.root.apply {
            layoutManager = this@SportListPageViewHolder.layoutManager
            adapter = this@SportListPageViewHolder.adapter
            addItemDecoration(RaceSpacingDecoration(this))
        }
    }
}
