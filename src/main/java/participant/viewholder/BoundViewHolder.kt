package participant.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemCountryContinentBinding
import app.ui.setItemClickListener

class BoundViewHolder(
    val binding: ItemCountryContinentBinding,
    listener: (Int) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        setItemClickListener(this, listener)
    }

    companion object {
        /** A holder on a new row of [parent]; [onClick] gets the adapter position of a tapped row. */
        fun from(parent: ViewGroup, onClick: (Int) -> Unit) =
            BoundViewHolder(ItemCountryContinentBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
    }
}
