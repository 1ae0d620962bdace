/*
 * Holds a row whose indicator 'first' takes the active event's primary tint; layout changes in
 * 'second' animate without animating its parent views.
 */
package app.selfie

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemOverlayImageBinding
import eventapp.ActiveEvent

class LoadingViewHolder(val binding: ItemOverlayImageBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.second.layoutTransition.setAnimateParentHierarchy(false)
        binding.first.indeterminateTintList = ActiveEvent.primaryColorStateList
    }
}
