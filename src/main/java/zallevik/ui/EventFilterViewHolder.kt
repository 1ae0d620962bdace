/*
 * Holds a text chip binding as a list row and passes the Int listener to setItemClickListener when
 * the holder is created.
 */
package zallevik.ui

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.TextChipBinding
import app.ui.setItemClickListener

class EventFilterViewHolder(val binding: TextChipBinding, listener: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    init {
      setItemClickListener(listener)
    }
}
