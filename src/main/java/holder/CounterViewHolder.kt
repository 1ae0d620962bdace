package holder

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemTimelineHeaderCounterBinding
import kotlinx.coroutines.Job

/** The countdown of the timeline's header; [job] updates it every second while it is shown. */
class CounterViewHolder(
    val binding: ItemTimelineHeaderCounterBinding,
    val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {
    var job: Job? = null
}
