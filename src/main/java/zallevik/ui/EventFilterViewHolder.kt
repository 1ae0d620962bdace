package zallevik.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableViewBinding
import app.ui.setItemClickListener

internal class EventFilterViewHolder(val binding: SwitchableViewBinding, listener: OnItemClickListener) : RecyclerView.ViewHolder(binding.constraintLayout) {
    init {
      setItemClickListener(listener)
    }
}
