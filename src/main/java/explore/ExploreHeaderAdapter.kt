/*
 * Adapts a list of header components into RecyclerView rows, choosing an image row or a map row
 * for each item's subtype. The view type picked in getItemViewType decides which holder
 * onCreateViewHolder builds, and onBindViewHolder relies on that pairing to cast each item to the
 * matching subtype. Both row kinds share the same title, subtitle and button binding. Clicks pass
 * the clicked position back to the adapter, which looks up the item and forwards it to the
 * caller's callback. Recycled holders are unbound, and map holders have their map cleared.
 */
package explore

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.ItemExploreHeaderMapBinding as EventCardBinding
import com.mylaps.eventapp.westminster.databinding.ItemExploreHeaderImageBinding as VariantItemBinding
import app.ui.event.EventMapHolder
import app.ui.event.ImageViewHolder
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.HeaderButtonColor
import progress.holders.ProgressViewHolder
import app.ui.createProgressDrawable
import app.following.BindableViewHolder

class ExploreHeaderAdapter(
    private val onItemClick: (ExploreHeaderComponent) -> Unit,
): ListAdapter<ExploreHeaderComponent, RecyclerView.ViewHolder>(ExploreHeaderDiffCallback()) {
    /**
     * Any two items of the same subtype count as the same item, so a changed Image at a position
     * is rebound in place rather than removed and reinserted.
     */
    class ExploreHeaderDiffCallback : DiffUtil.ItemCallback<ExploreHeaderComponent>() {
        override fun areItemsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent): Boolean {
            return oldItem::class == newItem::class
        }

        override fun areContentsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        // Hash codes of "image" and "map"
        private const val VIEW_TYPE_IMAGE = 100313435
        private const val VIEW_TYPE_MAP = 107868
    }

    /**
     * The when has no else, so it covers every subtype handled here; each return value must match
     * a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ExploreHeaderComponent.Image -> VIEW_TYPE_IMAGE
            is ExploreHeaderComponent.Map -> VIEW_TYPE_MAP
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts below are safe only because each holder type was created from this item's own
        // view type.
        val item = getItem(position)
        when {
            holder is ImageViewHolder -> {
                item as ExploreHeaderComponent.Image
                // Holders are reused across positions, so earlier state is reset before new values
                // are applied.
                holder.reset()

                holder.binding.imageCard.visibility = View.VISIBLE.takeIf { item.imageUrl.isNotEmpty() } ?: View.GONE
                // The spacer follows the image card: an empty imageUrl hides both.
                holder.binding.space.visibility = View.VISIBLE.takeIf { holder.binding.imageCard.visibility == View.VISIBLE } ?: View.GONE
                holder.binding.image.load(item.imageUrl) {
                    placeholder(holder.itemView.context.createProgressDrawable())
                }

                // A null or empty title collapses the view, so it takes no space.
                holder.binding.title.visibility = View.GONE.takeIf { item.title.isNullOrEmpty() } ?: View.VISIBLE
                holder.binding.title.text = item.title

                holder.binding.subtitle.visibility = View.GONE.takeIf { item.subtitle.isNullOrEmpty() } ?: View.VISIBLE
                holder.binding.subtitle.text = item.subtitle

                holder.binding.button.setText(item.buttonTitle)
                // Text and icon colours are resolved against the view's theme, while the
                // background below uses resolveColor without a context.
                holder.binding.button.setTextColor(HeaderButtonColor.resolveThemedColor(holder.binding.root.context, item.textColor))
                // A null icon passes null, which clears any icon left by the previous binding.
                holder.binding.button.setIcon(item.icon?.imageRes)
                holder.binding.button.setIconTint(
                    HeaderButtonColor.resolveThemedColor(
                        holder.binding.root.context,
                        item.iconColor
                    )
                )
                // TRANSPARENT drops the background entirely; any other colour applies the rounded
                // drawable tinted with that colour.
                if (item.backgroundColor == HeaderButtonColor.TRANSPARENT) {
                    holder.binding.button.background = null
                } else {
                    holder.binding.button.setBackgroundResource(R.drawable.item_button_round)
                    holder.binding.button.backgroundTintList = ColorStateList.valueOf(HeaderButtonColor.resolveColor(item.backgroundColor))
                }

            }
            holder is EventMapHolder -> {
                item as ExploreHeaderComponent.Map
                // A null race gives empty lists, so no markers are drawn, and the map card and
                // spacer are hidden below.
                holder.timingLoops = item.race?.timelines ?: emptyList()
                holder.markerPositions = (item.race?.getRouteLatLngs() ?: emptyList())
                // The positions and loops are stored on the holder first, so later code and the
                // visibility checks read the same lists.
                holder.updateMarkers(holder.markerPositions, holder.timingLoops)

                holder.binding.mapCard.visibility = View.VISIBLE.takeIf { holder.markerPositions.isNotEmpty() } ?: View.GONE
                holder.binding.space.visibility = View.VISIBLE.takeIf { holder.markerPositions.isNotEmpty() } ?: View.GONE

                holder.binding.title.visibility = View.GONE.takeIf { item.title.isNullOrEmpty() } ?: View.VISIBLE
                holder.binding.title.text = item.title

                holder.binding.subtitle.visibility = View.GONE.takeIf { item.subtitle.isNullOrEmpty() } ?: View.VISIBLE
                holder.binding.subtitle.text = item.subtitle

                holder.binding.button.setText(item.buttonTitle)
                holder.binding.button.setTextColor(HeaderButtonColor.resolveThemedColor(holder.binding.root.context, item.textColor))
                holder.binding.button.setIcon(item.icon?.imageRes)
                holder.binding.button.setIconTint(
                    HeaderButtonColor.resolveThemedColor(
                        holder.binding.root.context,
                        item.iconColor
                    )
                )
                if (item.backgroundColor == HeaderButtonColor.TRANSPARENT) {
                    holder.binding.button.background = null
                } else {
                    holder.binding.button.setBackgroundResource(R.drawable.item_button_round)
                    holder.binding.button.backgroundTintList = ColorStateList.valueOf(HeaderButtonColor.resolveColor(item.backgroundColor))
                }

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // The callback receives an Int position, and the item is looked up when the click
            // happens, so it reflects the current list.
            VIEW_TYPE_IMAGE -> ImageViewHolder(
                VariantItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
            ) { onItemClick(getItem(it)) }
            VIEW_TYPE_MAP -> EventMapHolder(
                EventCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
            ) { onItemClick(getItem(it)) }
            else -> ProgressViewHolder.create(parent)
        }
    }

    /**
     * Releases per-row resources before a holder is reused; clear only runs when the map has
     * already been obtained.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BindableViewHolder)?.unbind()

        if (holder is EventMapHolder) {
            holder.googleMap?.clear()
        }
    }
}
