package app.participantstats

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemParticipantStatsBinding

class StatsViewHolder(val binding: ItemParticipantStatsBinding) : RecyclerView.ViewHolder(binding.root)
