/*
 * Holds a unit row's binding and keeps its selection listener as a two-argument function, which
 * ItemClickListener calls with a position and a Marker2.
 */
package app.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemSettingsUnitContainerBinding
import units.UnitResource as Marker2
import settings2.UnitSelectedListener

class ItemViewHolder(
    val binding: ItemSettingsUnitContainerBinding,
    onItemClick: UnitSelectedListener
) : RecyclerView.ViewHolder(binding.root) {

    val onItemClick: (Int, Marker2) -> Unit = onItemClick
}
