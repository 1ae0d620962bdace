/*
 * Holds a notification header row with no setup of its own; its text is set through binding.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemNotificationHeaderBinding

class TextViewHolder(
    val binding: ItemNotificationHeaderBinding
) : RecyclerView.ViewHolder(binding.root)
