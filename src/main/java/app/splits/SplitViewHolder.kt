package app.splits

import androidx.recyclerview.widget.RecyclerView
import eventapp.ActiveEvent
import app.ui.binding.SliderLayoutBinding

class SplitViewHolder(val binding: SliderLayoutBinding) :
    RecyclerView.ViewHolder(binding.asLinearLayout()) {

    init {
        binding.first.setIndicatorColor(ActiveEvent.primaryColor)
    }
}
