package app.ui.tour

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantRowBinding

/**
 * View holder for a single tour item.
 */
class TourViewHolder(val binding: VariantRowBinding) : RecyclerView.ViewHolder(binding.asConstraintLayout())
