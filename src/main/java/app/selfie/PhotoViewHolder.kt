/*
 * Holds an overlay image row with a progress area and a primary-tinted state button. Unbinding
 * cancels Coil's load and empties the image.
 */
package app.selfie

import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import nu.veldezo.event_core.databinding.ItemOverlayDynamicBinding
import coil.clear
import eventapp.ActiveEvent

class PhotoViewHolder(val binding: ItemOverlayDynamicBinding) : RecyclerView.ViewHolder(binding.root),
    BindableViewHolder {

    init {
        binding.progress.layoutTransition.setAnimateParentHierarchy(false)
        binding.stateButton.indeterminateTintList = ActiveEvent.primaryColorStateList
    }

    override fun unbind() {
        binding.overlayImage.clear()
        binding.overlayImage.setImageDrawable(null)
    }

    /**
     * clear is an alias for unbind.
     */
    fun clear() = unbind()
}
