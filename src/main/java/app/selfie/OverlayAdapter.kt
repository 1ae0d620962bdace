/*
 * Shows overlay names as a selectable list. The list is replaced as a whole through items or
 * submitOverlays, and a tap reports its position to onSelected and moves the highlight.
 * selectedIndex is the one piece of shared state, and each row compares against it at bind time to
 * choose full or dimmed text.
 */
package app.selfie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemOverlayNameBinding
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.SelfieOverlay

class OverlayAdapter(
    private val onSelected: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedIndex = 0
    val overlays = ArrayList<SelfieOverlay>()

    override fun getItemCount() = overlays.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The handler calls onSelected on every tap, even on the row already selected, but rebinds
        // rows only when the selection moves; moving from 0 to 3 rebinds rows 0 and 3.
        val handler: (Int) -> Unit = { position ->
            onSelected(position)
            if (position != selectedIndex) {
                val oldIndex = selectedIndex
                selectedIndex = position
                notifyItemChanged(oldIndex)
                notifyItemChanged(position)
            }
        }

        return OverlayNameViewHolder(
            ItemOverlayNameBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_overlay_name,
                    parent,
                    false
                )
            ), handler
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as OverlayNameViewHolder
        val overlay = overlays[position]
        val active = selectedIndex == position
        val last = position == overlays.lastIndex

        holder.binding.apply {
            name.text = overlay.name
            name.alpha = if (active) 1f else 0.4f
            spaceFirst.isVisible =
                holder.bindingAdapterPosition == 0 // Only show this for the first item
            // The last row shows spaceLast instead of spaceEnd, so its trailing gap differs from
            // the gaps between rows.
            spaceEnd.isVisible = !last
            spaceLast.isVisible = last
        }
    }

    /** The overlays whose names the selector shows. */
    var items: List<SelfieOverlay>
        get() = overlays
        set(value) {
            overlays.clear()
            overlays.addAll(value)
            // A full refresh is needed because the old and new lists are not compared;
            // selectedIndex is kept as it is.
            notifyDataSetChanged()
        }

    fun submitOverlays(list: List<SelfieOverlay>) {
        items = list
    }
}
