/*
 * Shows a mixed list of headers, notification subtypes and string marker items in a RecyclerView,
 * and diffs each submitted list with NotificationDiffCallback. getItemViewType turns each item's
 * runtime type into an integer code. onCreateViewHolder turns that code into a binding and holder,
 * and onBindViewHolder chooses how to fill a row by the holder's class, so all three must stay in
 * step. Clicks go through inner action classes, which look up the item at the reported position
 * and pass it to the constructor callbacks. Binding the progress holder calls onScrollBottom,
 * which is how further items are requested.
 */
package app.notifications

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import coil.clear
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateFormatter
import com.mylaps.eventapp.westminster.databinding.ItemNotificationHeaderBinding
import com.mylaps.eventapp.westminster.databinding.ItemNotificationLoadNextBinding
import com.mylaps.eventapp.westminster.databinding.ItemNotificationOfficialResultsBinding
import app.ui.binding.ItemNotificationParticipantBinding
import com.mylaps.eventapp.westminster.databinding.ItemNotificationGeneralBinding
import app.viewholder.AnalyzeViewHolder
import app.viewholder.ButtonViewHolder
import app.viewholder.CardViewHolder
import app.viewholder.ImageCardViewHolder
import app.viewholder.LiveTrackingItemViewHolder
import app.viewholder.LiveTrackingViewHolder
import app.viewholder.NotificationsEmptyViewHolder
import app.viewholder.TextViewHolder
import coil.imageLoader
import coil.request.ImageRequest
import eventapp.ActiveEvent
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.notifications.NotificationHeader
import progress.holders.ProgressViewHolder

/**
 * onScrollBottom runs from onBindViewHolder each time a ProgressViewHolder is bound, so it can
 * fire again whenever that row is rebound.
 */
class NotificationsAdapter(
    private val onNotificationClick: (Notification) -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onScrollBottom: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * An item equal to this marker gets view type 2, which onCreateViewHolder has no case for,
         * so it falls through to the progress holder.
         */
        private const val LOAD_NEXT = "load_next"

        /**
         * A single stateless callback held in the companion object and shared by every adapter
         * instance.
         */
        private val DIFF_CALLBACK = NotificationDiffCallback()
    }

    private class NotificationDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Strings never count as the same item, so DiffUtil treats a string marker as removed and
         * re-inserted rather than updated. Notifications match by id. Any other pair matches when
         * both have the same class, so two NotificationHeader items count as the same slot and are
         * then compared by equals.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is String && newItem is String -> false
                oldItem is Notification && newItem is Notification -> oldItem.id == newItem.id
                else -> oldItem::class.java == newItem::class.java
            }
        }

        /**
         * Content equality is whatever equals the item types define; the lint suppression covers
         * calling equals on Any-typed items.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    /**
     * The codes returned here must match the cases in onCreateViewHolder exactly. Any code without
     * a case, such as 2 for LOAD_NEXT or -1 for an unrecognised item, gets a ProgressViewHolder.
     * Other strings get 3 and a NotificationsEmptyViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            item is String -> if (item == LOAD_NEXT) 2 else 3
            item is NotificationHeader -> 1
            item is Notification.General -> -80148248
            item is Notification.OfficialResults -> 1677025954
            item is Notification.ParticipantStarted -> -1451494539
            item is Notification.ParticipantPassed -> -1535193348
            item is Notification.ParticipantFinished -> 257846270
            item is Notification.Article -> -732377866
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Dispatch is by holder class, not view type, and each branch casts the item unchecked, so
        // a holder must only meet the item type its view type came from, or the cast throws
        // ClassCastException. Holders without a branch, such as NotificationsEmptyViewHolder, are
        // left as inflated.
        when (holder) {
            // Header
            is TextViewHolder -> {
                val textRes = (item as NotificationHeader).textRes
                holder.binding.root.setText(textRes)
            }
            // General
            is CardViewHolder -> {
                val notification = item as Notification.General
                // Falls back to the live event's logo when the notification has no image; if both
                // are null, the image and its spacer are hidden.
                val imageUrl = notification.imageUrl ?: ActiveEvent.liveEventData.value?.logoUrl

                holder.binding.image.apply {
                    // clear() cancels any request still loading into this recycled view, and
                    // setImageDrawable(null) drops the previous row's picture, so a stale or late
                    // image never lands on the new row.
                    clear()

                    setImageDrawable(null)

                    if (imageUrl != null) {
                        context.imageLoader.enqueue(ImageRequest.Builder(context).data(imageUrl).target(this).build())
                    }

                    isVisible = imageUrl != null
                }

                holder.binding.space.isVisible = imageUrl != null

                holder.binding.title.text = notification.title
                holder.binding.message.text = notification.message

                holder.binding.time.text = DateFormatter.formatTime(notification.createdAt, holder.binding.root.context)

                // The unread dot shows only while readAt is null.
                holder.binding.indicator.isVisible = notification.readAt == null
            }
            // Official results
            is ButtonViewHolder -> {
                val notification = item as Notification.OfficialResults
                val imageUrl = notification.imageUrl ?: ActiveEvent.liveEventData.value?.logoUrl

                holder.binding.image.apply {
                    clear()

                    setImageDrawable(null)

                    if (imageUrl != null) {
                        context.imageLoader.enqueue(ImageRequest.Builder(context).data(imageUrl).target(this).build())
                    }

                    isVisible = imageUrl != null
                }

                holder.binding.space.isVisible = imageUrl != null

                holder.binding.title.text = notification.title

                val time = DateFormatter.formatDate(notification.createdAt)

                holder.binding.time.text = time

                holder.binding.indicator.isVisible = notification.readAt == null
            }
            // Started
            is LiveTrackingItemViewHolder -> {
                val notification = item as Notification.ParticipantStarted
                // The three participant types share one layout and binding, so bindParticipant
                // takes their common fields one by one.
                bindParticipant(holder.binding, notification.participant, notification.title, notification.createdAt, notification.readAt)
            }
            // Passed
            is LiveTrackingViewHolder -> {
                val notification = item as Notification.ParticipantPassed
                bindParticipant(holder.binding, notification.participant, notification.title, notification.createdAt, notification.readAt)
            }
            // Finished
            is AnalyzeViewHolder -> {
                val notification = item as Notification.ParticipantFinished
                bindParticipant(holder.binding, notification.participant, notification.title, notification.createdAt, notification.readAt)
            }
            // Article
            is ImageCardViewHolder -> {
                val notification = item as Notification.Article
                // Articles use the same logo fallback and field layout as General rows.
                val imageUrl = notification.imageUrl ?: ActiveEvent.liveEventData.value?.logoUrl

                holder.binding.image.apply {
                    clear()

                    setImageDrawable(null)

                    if (imageUrl != null) {
                        context.imageLoader.enqueue(ImageRequest.Builder(context).data(imageUrl).target(this).build())
                    }

                    isVisible = imageUrl != null
                }

                holder.binding.space.isVisible = imageUrl != null

                holder.binding.title.text = notification.title
                holder.binding.message.text = notification.message

                holder.binding.time.text = DateFormatter.formatTime(notification.createdAt, holder.binding.root.context)

                holder.binding.indicator.isVisible = notification.readAt == null
            }
            is ProgressViewHolder -> {
                // Binding the progress item requests more items
                onScrollBottom()
            }
        }
    }

    /**
     * Fills a participant row. The initials show only when the profile has no avatarUrl. The image
     * view's visibility is never changed, so without a URL it stays empty after the reset.
     */
    private fun bindParticipant(
        binding: ItemNotificationParticipantBinding,
        participant: Participant,
        title: String,
        createdAt: ZonedDateTime,
        readAt: ZonedDateTime?,
    ) {
        binding.image.apply {
            // Reset as in the other branches, so a recycled row never keeps the previous
            // participant's avatar.
            clear()

            setImageDrawable(null)

            val imageUrl = participant.profile?.avatarUrl
            if (imageUrl != null) {
                context.imageLoader.enqueue(ImageRequest.Builder(context).data(imageUrl).target(this).build())
            }
        }

        binding.initials.text = participant.initials

        binding.initials.isVisible = participant.profile?.avatarUrl == null

        val notificationTitle = title
        binding.title.text = notificationTitle

        binding.time.text = DateFormatter.formatTime(createdAt, binding.root.context)

        binding.indicator.isVisible = readAt == null
    }

    /**
     * Inflates the layout for a view-type code; 2, -1 and any other unlisted value all fall
     * through to the progress holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Header
            1 -> {
                val binding = ItemNotificationHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TextViewHolder(binding)
            }
            // Other string items
            3 -> {
                val binding = ItemNotificationLoadNextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Wires in LoadNextAction, which calls onSettingsClick, for string items other
                // than LOAD_NEXT.
                NotificationsEmptyViewHolder(binding, LoadNextAction())
            }
            // General
            -80148248 -> {
                val binding = ItemNotificationGeneralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // General rows get no click action, so this adapter never calls
                // onNotificationClick for Notification.General.
                CardViewHolder(binding)
            }
            // Official results
            1677025954 -> {
                val binding = ItemNotificationOfficialResultsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ButtonViewHolder(binding, OfficialResultsClickAction())
            }
            // Started
            -1451494539 -> {
                val binding = ItemNotificationParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LiveTrackingItemViewHolder(binding, ParticipantStartedClickAction())
            }
            // Passed
            -1535193348 -> {
                val binding = ItemNotificationParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LiveTrackingViewHolder(binding, ParticipantPassedClickAction())
            }
            // Finished
            257846270 -> {
                val binding = ItemNotificationParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AnalyzeViewHolder(binding, ParticipantFinishedClickAction())
            }
            // Article
            -732377866 -> {
                // Articles inflate the General layout but use a different holder class, which is
                // what lets onBindViewHolder tell them apart.
                val binding = ItemNotificationGeneralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImageCardViewHolder(binding, ArticleClickAction())
            }
            // Progress, also used for the "load_next" item
            else -> {
                ProgressViewHolder.create(parent)
            }
        }
    }

    /**
     * Click actions receive the adapter position and look up the clicked item.
     */
    inner class ArticleClickAction : (Int) -> Unit {
        /**
         * The position comes from the holder, and the item is read again with getItem. That
         * position must still be a valid index into the current list, and the row there must still
         * hold an Article for the cast to succeed.
         */
        override fun invoke(position: Int) {
            onNotificationClick(getItem(position) as Notification.Article)
        }
    }

    /**
     * Same lookup as ArticleClickAction; the cast type must match the holder this action is handed
     * to in onCreateViewHolder.
     */
    inner class ParticipantFinishedClickAction : (Int) -> Unit {
        override fun invoke(position: Int) {
            onNotificationClick(getItem(position) as Notification.ParticipantFinished)
        }
    }

    inner class ParticipantPassedClickAction : (Int) -> Unit {
        override fun invoke(position: Int) {
            onNotificationClick(getItem(position) as Notification.ParticipantPassed)
        }
    }

    inner class ParticipantStartedClickAction : (Int) -> Unit {
        override fun invoke(position: Int) {
            onNotificationClick(getItem(position) as Notification.ParticipantStarted)
        }
    }

    inner class OfficialResultsClickAction : (Int) -> Unit {
        override fun invoke(position: Int) {
            onNotificationClick(getItem(position) as Notification.OfficialResults)
        }
    }

    /**
     * Takes no position and simply forwards to onSettingsClick.
     */
    inner class LoadNextAction : () -> Unit {
        override fun invoke() {
            onSettingsClick()
        }
    }
}
