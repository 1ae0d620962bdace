package participant.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import nu.veldezo.event_core.databinding.ItemCountryBinding
import app.ui.setItemClickListener

class BoundItemViewHolder(
    val binding: ItemCountryBinding,
    listener: (Int) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        setItemClickListener(this, listener)
    }

    companion object {
        /** A holder on a new row of [parent]; [onClick] gets the adapter position of a tapped row. */
        fun from(parent: ViewGroup, onClick: (Int) -> Unit) =
            BoundItemViewHolder(ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
    }
}
