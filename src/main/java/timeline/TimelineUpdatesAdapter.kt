/*
 * Items are plain Any values. getItemViewType maps each item's runtime type, or the string
 * "load_next", to one of twelve view type constants. onCreateViewHolder builds the matching holder
 * with a click forwarder that holds this adapter, and onBindViewHolder casts the item back
 * according to the holder's class. A new kind of item needs an entry in all three.
 * TimelineDiffCallback matches articles, selfies and shortcuts by id and everything else by
 * equality.
 */
package timeline

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.ItemTimelineEmptyBinding
import com.mylaps.eventapp.westminster.databinding.ItemTimelineLoadNextBinding
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import timeline.viewholder.ClickableViewHolder
import timeline.viewholder.FeaturedViewHolder
import timeline.viewholder.ImageViewHolder
import timeline.viewholder.IndexedClickViewHolder
import timeline.viewholder.LiveTrackingViewHolder
import timeline.viewholder.ProgressViewHolder
import timeline.viewholder.ShortcutListViewHolder
import timeline.viewholder.SponsorFullWidthViewHolder
import timeline.viewholder.SponsorListViewHolder
import timeline.viewholder.TextViewHolder

/**
 * The timeline's list (TimelineFragment's headerAdapter): the section headers, the shortcuts row, the updates
 * (featured and general articles, selfies, participants that started or finished, sponsors - one full width - and
 * partners), the
 * "updates_empty" item that leads to the notification settings and the "load_next" item that loads the next page.
 * The event profile's activity list (EventProfileFragment) shows a profile's updates with it.
 */
class TimelineUpdatesAdapter(
    val onItemClick: (Any) -> Unit,
    private val onParticipantStartedClick: (Any) -> Unit,
    private val onSettingsClick: () -> Unit,
    // null: a list of one page, without the "load_next" item (the profile's activity)
    private val onLoadNext: (() -> Unit)? = null,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /** Loads the timeline again when set (AdapterRefreshCallback calls it). */
    var onRefresh: (() -> Unit)? = null

    /**
     * The first matching branch wins. A Sponsors update with exactly one sponsor gets TYPE_SPONSOR
     * (11), while one with three gets TYPE_SPONSORS (7). "load_next" is matched by equality, and
     * any other item, such as "updates_empty", falls through to TYPE_EMPTY.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is UpdateHeaderType -> TYPE_HEADER
        is List<*> -> TYPE_SHORTCUTS
        is ListUpdate.Featured -> TYPE_FEATURED
        is ListUpdate.General -> TYPE_GENERAL
        is ListUpdate.Selfie -> TYPE_SELFIE
        is ListUpdate.ParticipantStarted -> TYPE_STARTED
        is ListUpdate.ParticipantFinished -> TYPE_FINISHED
        is ListUpdate.Sponsors -> if (item.sponsors.size == 1) TYPE_SPONSOR else TYPE_SPONSORS
        is ListUpdate.Partners -> TYPE_PARTNERS
        "load_next" -> TYPE_LOAD_NEXT
        else -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The adapter must be attached directly to a RecyclerView, or this cast throws.
        val recycler = parent as RecyclerView
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> TextViewHolder.create(recycler, TimelineItemClick(this))
            TYPE_SHORTCUTS -> ShortcutListViewHolder.create(recycler, ShortcutClickForwarder(this))
            TYPE_FEATURED -> FeaturedViewHolder.create(recycler, TimelineItemClick2(this))
            TYPE_GENERAL -> ImageViewHolder.create(recycler, TimelineItemClick3(this))
            TYPE_SELFIE -> IndexedClickViewHolder.create(recycler, TimelineItemClick4(this))
            // Started participants get a second callback that maps the tapped adapter position to
            // the item at that index in currentList.
            TYPE_STARTED -> LiveTrackingViewHolder.create(recycler, TimelineItemClick(this)) { position ->
                onParticipantStartedClick(currentList[position])
            }
            TYPE_FINISHED -> ProgressViewHolder.create(recycler, TimelineItemClick(this))
            // Sponsors and partners share SponsorListViewHolder and differ only in the boolean
            // flag and in the click forwarder.
            TYPE_SPONSORS -> SponsorListViewHolder.create(recycler, false, TimelineSponsorClick(this))
            TYPE_PARTNERS -> SponsorListViewHolder.create(recycler, true, TimelineSponsorClick2(this))
            TYPE_SPONSOR -> SponsorFullWidthViewHolder.create(recycler, false, TimelineSponsorClick3(this))
            // A bare holder with nothing to bind, so binding it reaches the else branch of
            // onBindViewHolder.
            TYPE_LOAD_NEXT -> object : RecyclerView.ViewHolder(ItemTimelineLoadNextBinding.inflate(inflater, parent, false).root) {}
            // No updates yet: a tap opens the settings, where the notifications are turned on
            else -> ClickableViewHolder(ItemTimelineEmptyBinding.inflate(inflater, parent, false), onSettingsClick)
        }
    }

    /**
     * SponsorListViewHolder serves both Sponsors and Partners, so its item is cast to their shared
     * HasSponsors type. The else branch runs on every bind of the loader row, so scrolling it back
     * into view asks for the next page again; with no onLoadNext it does nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TextViewHolder -> holder.bind(item as UpdateHeaderType)
            is ShortcutListViewHolder -> holder.bind(item as List<*>)
            is FeaturedViewHolder -> holder.bind(item as ListUpdate.Featured)
            is ImageViewHolder -> holder.bind(item as ListUpdate.General)
            is IndexedClickViewHolder -> holder.bind(item as ListUpdate.Selfie)
            is LiveTrackingViewHolder -> holder.bind(item as ListUpdate.ParticipantStarted)
            is ProgressViewHolder -> holder.bind(item as ListUpdate.ParticipantFinished)
            is SponsorListViewHolder -> holder.bind((item as ListUpdate.HasSponsors).sponsors)
            is SponsorFullWidthViewHolder -> holder.bind((item as ListUpdate.Sponsors).sponsors)
            is ClickableViewHolder -> Unit
            // The last item is the next page's loader: reaching it loads the next page
            else -> onLoadNext?.invoke()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only holders that implement BindableViewHolder release what they bound; the others are
        // left as they are.
        if (holder is BindableViewHolder) {
            holder.unbind()
        }
    }

    private class TimelineDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * The lint check is suppressed because the items are compared with equals on Any.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        /**
         * Matching by id lets an edited article, general update, selfie or shortcut be rebound in
         * place. Any other item matches only when it is equal, so a change to it shows as a
         * removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = when {
            oldItem is ListUpdate.Featured && newItem is ListUpdate.Featured -> oldItem.id == newItem.id
            oldItem is ListUpdate.General && newItem is ListUpdate.General -> oldItem.id == newItem.id
            oldItem is ListUpdate.Selfie && newItem is ListUpdate.Selfie -> oldItem.id == newItem.id
            oldItem is ListShortcut && newItem is ListShortcut -> oldItem.id == newItem.id
            else -> oldItem == newItem
        }
    }

    companion object {
        /**
         * The values only need to be distinct, since getItemViewType and onCreateViewHolder both
         * use these names.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_SHORTCUTS = 1
        private const val TYPE_FEATURED = 2
        private const val TYPE_GENERAL = 3
        private const val TYPE_SELFIE = 4
        private const val TYPE_STARTED = 5
        private const val TYPE_FINISHED = 6
        private const val TYPE_SPONSORS = 7
        private const val TYPE_PARTNERS = 8
        private const val TYPE_LOAD_NEXT = 9
        private const val TYPE_EMPTY = 10
        private const val TYPE_SPONSOR = 11

        private val DIFF_CALLBACK = TimelineDiffCallback()
    }
}
