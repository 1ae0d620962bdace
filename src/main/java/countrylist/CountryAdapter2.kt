/*
 * Shows a flat list that mixes continent headers with per-country event counts, and uses DiffUtil
 * to apply list updates. Each item's type decides its view holder and what the click callback
 * receives: a header passes its whole ExpandingContinent, a country row passes only its country.
 */
package countrylist

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import participant.viewholder.BoundItemViewHolder
import participant.viewholder.BoundViewHolder
import nu.veldezo.event_core.data.model.CountryCount

class CountryAdapter2(private val onItemClick: (Any) -> Unit) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = ItemDiffCallback()
    }

    /**
     * Only ExpandingContinent gets view type 0. Every other item gets 1 and is later cast to
     * CountryCount, so any other item type fails when it is bound or clicked.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ExpandingContinent -> 0
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            BoundViewHolder.from(
                parent
            ) {
                // The lambda argument is used as the adapter position, so the item is looked up
                // when the click happens, not when the holder is created.
                onItemClick(getItem(it) as ExpandingContinent)
            }
        } else {
            BoundItemViewHolder.from(parent) {
                onItemClick((getItem(it) as CountryCount).country)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BoundViewHolder -> {
                val continent = getItem(position) as ExpandingContinent

                holder.binding.textView.setText(continent.continent.nameRes)

                // The icon depends only on the expanded flag, so expanding or collapsing means
                // submitting a new ExpandingContinent.
                holder.binding.iconView.setImageResource(
                    if (continent.expanded) R.drawable.ic_minus_small else R.drawable.ic_plus_small
                )
            }

            is BoundItemViewHolder -> {
                val item = getItem(position) as CountryCount

                holder.binding.apply {
                    flag.setImageResource(item.country.flag)
                    name.text = item.country.displayName()
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument.
                    eventsAmount.text = holder.itemView.resources.getQuantityString(
                        R.plurals.general_events_amount,
                        item.count,
                        item.count
                    )
                }
            }
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is ExpandingContinent && newItem is ExpandingContinent -> {
                    oldItem.continent == newItem.continent
                }

                oldItem is CountryCount && newItem is CountryCount -> {
                    oldItem.country == newItem.country
                }

                else -> oldItem.javaClass == newItem.javaClass
            }
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // ExpandingContinent does not override equals, so any newly built instance counts as
            // changed and its row is rebound.
            return oldItem == newItem
        }
    }
}
