/*
 * Holds a general notification card with no setup of its own; its views are filled through
 * binding.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemNotificationGeneralBinding

class CardViewHolder(val binding: ItemNotificationGeneralBinding) : RecyclerView.ViewHolder(binding.root)
