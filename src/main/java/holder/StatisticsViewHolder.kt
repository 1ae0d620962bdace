package holder

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemTimelineHeaderStatisticsBinding

/** The statistics of the timeline's header: a title above a flow of values. */
class StatisticsViewHolder(val binding: ItemTimelineHeaderStatisticsBinding) : RecyclerView.ViewHolder(binding.root)
