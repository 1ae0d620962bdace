package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantItemBinding

class CardViewHolder(val binding: VariantItemBinding) : RecyclerView.ViewHolder(binding.root)
