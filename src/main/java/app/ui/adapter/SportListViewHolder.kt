/*
 * Shows sports in the binding's secondList through a FixedSportsAdapter whose click handler has
 * this holder as owner; nested scrolling is turned off there.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.mireria.SportCountClickListener
import app.ui.binding.HorizontalListBinding
import mireria.FixedSportsAdapter
import nu.veldezo.event_core.components.RatioLayoutManager
import nu.veldezo.event_core.data.model.Sport

class SportListViewHolder(
    val binding: HorizontalListBinding,
    onSelect: SportCountClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var spacingDecoration: SportSpacingDecoration? = null

    val onSelect: (Sport) -> Unit = onSelect

    // Each item takes a third of the list width
    val layoutManager: RatioLayoutManager = RatioLayoutManager(binding.root.context, 1f / 3)

    val adapter: FixedSportsAdapter =
        FixedSportsAdapter(
            onSportClick = SportClickHandler(owner = this)
        )

    init {
        binding.secondList.apply {
            // Keeps this inner list out of nested scrolling with its parent.
            this.isNestedScrollingEnabled = false
            this.adapter = this@SportListViewHolder.adapter
        }
    }
}
