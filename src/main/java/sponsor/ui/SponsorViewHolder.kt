/*
 * Wraps one sponsor card binding whose root is a CardView. On creation it installs the given
 * position click handler through setItemClickListener.
 */
package sponsor.ui

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.setItemClickListener
import app.ui.binding.SwitchableViewBinding

class SponsorViewHolder(val binding: SwitchableViewBinding, listener: SponsorItemClickHandler) :
    RecyclerView.ViewHolder(binding.root as CardView) {

    init {
        setItemClickListener(listener)
    }
}
