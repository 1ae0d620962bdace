package timeline.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BackgroundImageBinding
import app.ui.bindClickListener
import eventapp.ActiveEvent

class TextViewHolder(
    private val binding: BackgroundImageBinding,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.asLinearLayout()) {

    init {
        (binding.background as TextView).apply {
            setTextColor(ActiveEvent.primaryColor)
            bindClickListener(this@TextViewHolder, listener)
        }
    }
}
