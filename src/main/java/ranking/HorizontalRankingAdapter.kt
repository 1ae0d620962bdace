/*
 * Shows a horizontal row of rankings and reports which ranking was tapped. ListAdapter diffs each
 * new list with diffCallback. Clicks arrive from the holder as an adapter position and are turned
 * into the ranking at that position. Binding colours the selected ranking's name and hides the
 * spacer after the final item.
 */
package ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nu.veldezo.event_core.databinding.HorizontalRankingItemBinding
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import app.event.cache.SelectableRanking
import theme.resolveColor as getThemeAttributeColor
import nu.veldezo.event_core.data.model.Ranking

class HorizontalRankingAdapter(
    private val onItemClick: (Ranking) -> Unit
) : ListAdapter<SelectableRanking, HorizontalRankingViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SelectableRanking>() {
            override fun areContentsTheSame(
                oldItem: SelectableRanking,
                newItem: SelectableRanking
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: SelectableRanking,
                newItem: SelectableRanking
            ): Boolean {
                // Rows are matched by ranking id, so a change to selected on the same ranking
                // counts as a content change and rebinds that row in place.
                return oldItem.ranking.id == newItem.ranking.id
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HorizontalRankingViewHolder {
        val holder = HorizontalRankingViewHolder(
            HorizontalRankingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) {
            // The position is looked up when the click happens, so the callback gets the ranking
            // in the current list.
            onItemClick(getItem(it).ranking)
        }
        return holder
    }

    override fun onBindViewHolder(holder: HorizontalRankingViewHolder, position: Int) {
        val item = getItem(position)
        // In a three-item list only position 2 is last, so only that row hides its space and no
        // gap trails the final name.
        val isLast = currentList.lastIndex == position

        with(holder.binding) {
            name.text = item.ranking.name
            name.setTextColor(
                when (item.selected) {
                    true -> ActiveEvent.primaryColor
                    else -> getThemeAttributeColor(R.attr.subtitleTextColor, root)
                }
            )
            space.isVisible = !isLast
        }
    }
}
