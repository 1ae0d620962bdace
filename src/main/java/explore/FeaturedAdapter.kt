/*
 * List adapter for featured items on the explore screen that binds each item to a featured view
 * holder and sends taps back through onItemClick. Diffing treats two entries as the same item when
 * their ids match, and redraws a row when the two objects are not equal.
 */
package explore

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ListUpdate
import timeline.viewholder.FeaturedViewHolder

class FeaturedAdapter(val onItemClick: (ListUpdate.Featured) -> Unit) : ListAdapter<ListUpdate.Featured, FeaturedViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: FeaturedViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedViewHolder = FeaturedViewHolder.create(parent as RecyclerView) {
        // The holder hands back an adapter position, and the item is looked up when the tap
        // happens, so the callback receives whatever item sits at that position in the current
        // list.
        onItemClick(getItem(it))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ListUpdate.Featured>() {
            override fun areItemsTheSame(oldItem: ListUpdate.Featured, newItem: ListUpdate.Featured) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ListUpdate.Featured, newItem: ListUpdate.Featured) =
                oldItem == newItem
        }
    }
}
