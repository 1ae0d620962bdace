/*
 * Builds the placeholder row for a ranking list with no entries. create inflates the layout
 * without attaching it to the parent, since RecyclerView attaches holders itself. init fills the
 * icon and texts from fixed resources and routes the button tap to onAction.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemRankingsEmptyBinding as ItemEmptyBinding
import com.mylaps.eventapp.westminster.R

class RankingsEmptyViewHolder(binding: ItemEmptyBinding, onAction: () -> Unit) :
    RecyclerView.ViewHolder(binding.constraintLayout) {

    val onActionClick: () -> Unit = onAction

    init {
        binding.apply {
            button.setOnClickListener { onActionClick() }
            icon.setImageResource(R.drawable.ic_running)
            // The view named progress carries the title text in this layout.
            progress.setText(R.string.rankings_empty_title)
            message.setText(R.string.rankings_empty_subtitle)
            button.setText(R.string.rankings_empty_button)
        }
    }

    companion object {
        fun create(parent: ViewGroup, onAction: () -> Unit): RankingsEmptyViewHolder {
            return RankingsEmptyViewHolder(
                ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onAction
            )
        }
    }
}
