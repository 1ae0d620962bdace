package participant.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantLayoutBinding
import app.ui.setItemClickListener
import countrylist.ContinentClickHandler

class BoundViewHolder(
    val binding: VariantLayoutBinding,
    listener: ContinentClickHandler,
) :
    RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {
    init {
        setItemClickListener(this, listener)
    }
}
