/*
 * Builds the progress row for RecyclerView lists and tints its indeterminate spinner with the
 * active event's primary colour. Create it through Factory, or through the companion when only a
 * ViewGroup is at hand.
 */
package progress.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemProgressBinding
import eventapp.ActiveEvent

class ProgressViewHolder(binding: ItemProgressBinding) : RecyclerView.ViewHolder(binding.root) {
    object Factory {
        fun create(parent: RecyclerView): ProgressViewHolder {
            // Inflate item
            val binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.progressBar.indeterminateTintList = ActiveEvent.getPrimaryColorStateList()

            // Create ViewHolder
            return ProgressViewHolder(binding)
        }
    }

    /**
     * create(ViewGroup) needs a RecyclerView parent. Any other ViewGroup fails the cast with a
     * ClassCastException.
     */
    companion object {
        const val VIEW_TYPE = 0

        // Adapters create it from onCreateViewHolder's parent, the RecyclerView
        fun create(parent: ViewGroup): ProgressViewHolder = Factory.create(parent as RecyclerView)
    }
}
