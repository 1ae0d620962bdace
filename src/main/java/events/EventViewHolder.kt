/*
 * Wraps one inflated event row for EventsAdapter. The constructor sets up click handling and
 * favorite-icon visibility once per holder. clear() empties both images, and it runs through
 * unbind() on recycling and before each bind.
 */
package events

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.ListItemEventBinding
import app.ui.bindClickListener
import app.ui.setItemClickListener

class EventViewHolder(
    val binding: ListItemEventBinding,
    favoritesEnabled: Boolean,
    onFavoriteClick: FavoriteClickHandler,
    onItemClick: ItemClickHandler
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {
    init {
        setItemClickListener(onFavoriteClick)

        // The favorite icon is hidden when favorites are disabled, and its click listener is bound
        // only when they are enabled.
        binding.favorite.isVisible = favoritesEnabled
        if (favoritesEnabled) {
            bindClickListener(binding.favorite, onItemClick)
        }
    }

    override fun unbind() = clear()

    fun clear() {
        binding.image.setImageDrawable(null)
        binding.logo.setImageDrawable(null)
    }

    companion object {
        /**
         * EventsAdapter.getItemViewType returns this for event items.
         */
        const val TYPE_EVENT = 0
    }
}
