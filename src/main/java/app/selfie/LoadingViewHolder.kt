package app.selfie

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SliderLayoutBinding
import eventapp.ActiveEvent

class LoadingViewHolder(val binding: SliderLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.second.layoutTransition.setAnimateParentHierarchy(false)
        binding.first.indeterminateTintList = ActiveEvent.primaryColorStateList
    }
}
