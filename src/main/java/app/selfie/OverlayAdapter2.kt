/*
 * Supplies selfie overlays to a pager and picks a dynamic row or a plain image row for each
 * overlay. Pages come in either through items, which also takes the participant from the first
 * page, or through submitList after participant has been set. DiffUtil then matches overlays by id
 * and rebinds those that are no longer equal. Each row loads its overlay image from a URL and
 * shows a progress placeholder meanwhile. Dynamic rows can also draw the participant's details.
 */
package app.selfie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemOverlayDynamicBinding
import nu.veldezo.event_core.databinding.ItemOverlayImageBinding
import app.ui.captureBitmap
import app.ui.createProgressDrawable
import coil.load
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.DynamicOverlayData
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie.OverlayPage

class OverlayAdapter2 :
    ListAdapter<SelfieOverlay, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Participant is required for [DynamicOverlayData] and will be supplied by [SelfieFragment]
     * once the participant data is loaded.
     */
    var participant: Participant? = null

    /** The pager's pages: each overlay, with the participant a dynamic one shows. */
    var items: List<OverlayPage> = emptyList()
        set(value) {
            field = value
            // Only the first page's participant is kept, and an empty list sets it to null.
            participant = value.firstOrNull()?.participant
            // The adapter's own list holds only the overlay images, so its positions match the
            // pages one to one.
            submitList(value.map { it.image })
        }

    // Exposes the overlay at the given position to callers outside the adapter
    fun getOverlay(position: Int): SelfieOverlay = getItem(position)

    // View type 0 is a dynamic overlay, 1 a plain image overlay
    override fun getItemViewType(position: Int): Int {
        // These values must match the cases in onCreateViewHolder, where 0 builds a
        // PhotoViewHolder and any other value builds a LoadingViewHolder.
        return if (getItem(position).dynamic) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is PhotoViewHolder -> {
                // The participant is copied into a local so the null check below can smart-cast
                // it. holder.clear() runs on every bind before anything else is set, and no
                // details bitmap is set until a finish time is known.
                val participant = this.participant
                holder.clear()

                // Render the participant's details once a finish time is known
                if (participant?.finishTime != null) {
                    // The overlay view is built for this row's context and participant, then
                    // turned into a bitmap with captureBitmap.
                    holder.binding.dynamicOverlayImage.setImageBitmap(
                        ActiveEvent.overlayData.getOverlayView(holder.binding.root.context, participant).captureBitmap()
                    )
                }

                with(holder.binding.overlayImage) {
                    // Load image
                    load(item.imageUrl) {
                        placeholder(holder.itemView.context.createProgressDrawable())
                    }
                }
            }
            is LoadingViewHolder -> {
                with(holder.binding.overlayImage) {
                    // Load image
                    load(item.imageUrl) {
                        placeholder(holder.itemView.context.createProgressDrawable())
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> PhotoViewHolder(
                ItemOverlayDynamicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> LoadingViewHolder(
                ItemOverlayImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    companion object {
        /**
         * One callback instance is shared by every adapter.
         */
        private val diffCallback = OverlayDiffCallback()
    }

    // DiffUtil

    private class OverlayDiffCallback : DiffUtil.ItemCallback<SelfieOverlay>() {

        /**
         * The same id means the same overlay, so it keeps its row. areContentsTheSame then uses
         * equality to decide whether that row is rebound.
         */
        override fun areItemsTheSame(oldItem: SelfieOverlay, newItem: SelfieOverlay): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SelfieOverlay, newItem: SelfieOverlay): Boolean =
            oldItem == newItem

    }
}
