/*
 * Wraps an inflated item binding as a RecyclerView view holder, exposing its views through
 * binding.
 */
package app.participantstats

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemParticipantStatsBinding

class StatsViewHolder(val binding: ItemParticipantStatsBinding) : RecyclerView.ViewHolder(binding.root)
