/*
 * Shows a mixed list in which Follower items become follower rows and every other item becomes a
 * progress row. Binding a progress row calls onLoadMore, so the next page is requested when that
 * row is bound. Remove clicks come back as an adapter position, which getItem turns back into the
 * Follower passed to onRemoveClick. The diff callback matches followers by id and matches all
 * other pairs by their runtime class, except two Strings, which never match.
 */
package app.followers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mylaps.eventapp.westminster.R
import progress.holders.ProgressViewHolder
import nu.veldezo.event_core.databinding.ItemFollowerBinding
import nu.veldezo.event_core.data.model.Follower

class FollowersAdapter(
    private val removable: Boolean,
    private val onRemoveClick: (Follower) -> Unit,
    private val onLoadMore: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(FollowerDiffCallback()) {

    /**
     * Any item that is not a Follower gets type 1 (VIEW_TYPE + 1), which onCreateViewHolder sends
     * to its progress branch.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is Follower) VIEW_TYPE else VIEW_TYPE + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE -> FollowerViewHolder(
            ItemFollowerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            removable
        ) {
            onRemoveClick(getItem(it) as Follower)
        }

        else -> ProgressViewHolder.Factory.create(parent as RecyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FollowerViewHolder -> {
                val follower = getItem(position) as Follower

                holder.binding.apply {
                    // Name
                    name.text = follower.fullName.ifEmpty { holder.itemView.context.getString(R.string.general_anonymous_user) }

                    // Event
                    eventName.text = follower.eventName
                    // The event name is shown only when the list is removable and eventName is
                    // non-null.
                    eventName.isGone = !holder.removable || follower.eventName == null

                    // Image
                    image.load(follower.avatarUrl)

                    // Initials
                    val initialParts = follower.fullName.trim().split(" ")
                    val first = initialParts.firstOrNull() ?: ""
                    val last = initialParts.lastOrNull() ?: ""
                    // For example, " Ann Lee " trims and splits to Ann and Lee, giving "AL". "Ann"
                    // alone gives "AA", because first and last are the same part. A blank name
                    // gives "", so the short anonymous string is used.
                    initials.text = (first.take(1) + last.take(1)).uppercase().ifEmpty { holder.itemView.context.getString(R.string.general_anonymous_user_short) }
                    // Initials show only when there is no avatar URL to load.
                    initials.isVisible = follower.avatarUrl == null
                }
            }
            else -> {
                // This call runs on every bind of this row, so rebinding the row requests loading
                // again.
                onLoadMore()
            }
        }
    }

    companion object {

        private val VIEW_TYPE = 0
    }

    internal class FollowerDiffCallback : DiffUtil.ItemCallback<Any>() {

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is String && newItem is String) {
                // Two Strings never count as the same item, so DiffUtil removes the old one and
                // inserts the new one instead of updating it in place.
                return false
            }

            if (oldItem is Follower && newItem is Follower) {
                return oldItem.id == newItem.id
            }

            // Mixed or other types count as the same item whenever their classes are equal.
            return oldItem.javaClass == newItem.javaClass
        }
    }
}
