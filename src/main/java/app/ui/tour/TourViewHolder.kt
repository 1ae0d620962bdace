package app.ui.tour

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemTourBinding

/**
 * View holder for a single tour item.
 */
class TourViewHolder(val binding: ItemTourBinding) : RecyclerView.ViewHolder(binding.root)
