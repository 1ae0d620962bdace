/*
 * Row holder that keeps a race row's binding and uses the binding's root view as the item view.
 */
package app.eventdetail

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantCardBinding

class RaceViewHolder(
    val binding: VariantCardBinding
) : RecyclerView.ViewHolder(binding.rootView)
