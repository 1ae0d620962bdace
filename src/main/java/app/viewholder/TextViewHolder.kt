package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableViewBinding

class TextViewHolder(
    val binding: SwitchableViewBinding
) : RecyclerView.ViewHolder(binding.root)
