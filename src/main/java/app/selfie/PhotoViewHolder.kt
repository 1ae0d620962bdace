package app.selfie

import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import app.ui.binding.ProfileStateBinding
import coil.clear
import eventapp.ActiveEvent

class PhotoViewHolder(private val binding: ProfileStateBinding) : RecyclerView.ViewHolder(binding.root),
    BindableViewHolder {

    init {
        binding.progress.layoutTransition.setAnimateParentHierarchy(false)
        binding.stateButton.indeterminateTintList = ActiveEvent.primaryColorStateList
    }

    override fun unbind() {
        binding.overlayImage.clear()
        binding.overlayImage.setImageDrawable(null)
    }
}
