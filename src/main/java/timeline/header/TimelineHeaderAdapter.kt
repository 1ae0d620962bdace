/*
 * Turns a list of timeline header components into three kinds of rows: a live countdown, a styled
 * button and a row of statistics. ListAdapter diffs each submitted list. getItemViewType maps
 * every component subtype to a view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it by checking the holder's class. Each countdown bind starts a coroutine
 * that is kept both on its holder and in the adapter's jobs list. onViewRecycled cancels a single
 * holder's job, and onDetachedFromRecyclerView cancels every job in the list.
 */
package timeline.header

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemTimelineHeaderCounterBinding
import com.mylaps.eventapp.westminster.databinding.ItemTimelineHeaderStatisticsBinding
import com.mylaps.eventapp.westminster.databinding.ItemTimelineHeaderButtonBinding
import com.mylaps.eventapp.westminster.R
import app.ui.launchInScope
import app.ui.format as toLocalizedString
import holder.ButtonViewHolder
import holder.CounterViewHolder
import holder.StatisticsViewHolder
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.FormatStyle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.HeaderButtonColor
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import progress.holders.ProgressViewHolder
import app.ext.dpToPx

/**
 * lifecycleOwner is handed to each counter holder. itemClickListener receives the component at the
 * position that a button holder reports back.
 */
class TimelineHeaderAdapter(val lifecycleOwner: LifecycleOwner, val itemClickListener: (TimelineHeaderComponent) -> Unit) :
    ListAdapter<TimelineHeaderComponent, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<TimelineHeaderComponent>() {
        override fun areContentsTheSame(oldItem: TimelineHeaderComponent, newItem: TimelineHeaderComponent): Boolean {
            // Contents are compared with equals, so a change in any property of a component makes
            // DiffUtil rebind that row.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: TimelineHeaderComponent, newItem: TimelineHeaderComponent): Boolean {
            // Identity is only the runtime class, so two components of the same subtype in one
            // list count as the same item and are told apart only by areContentsTheSame.
            return oldItem.javaClass == newItem.javaClass
        }
    }) {

    companion object {
        /**
         * These values only need to differ from each other. Any other view type falls through to
         * the progress holder in onCreateViewHolder.
         */
        private const val VIEW_TYPE_COUNTER = 957830652
        private const val VIEW_TYPE_BUTTON = -1377687758
        private const val VIEW_TYPE_STATISTICS = -94588637
    }

    // This when has no else, so it lists every subtype, and a new subtype needs its own branch
    // here before the adapter compiles.
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is TimelineHeaderComponent.Counter -> VIEW_TYPE_COUNTER
        is TimelineHeaderComponent.Button -> VIEW_TYPE_BUTTON
        is TimelineHeaderComponent.Statistics -> VIEW_TYPE_STATISTICS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_COUNTER -> CounterViewHolder(
                ItemTimelineHeaderCounterBinding.inflate(inflater, parent, false),
                lifecycleOwner
            )

            // The int that the holder passes back is used as an index into the current list.
            VIEW_TYPE_BUTTON -> ButtonViewHolder(
                ItemTimelineHeaderButtonBinding.inflate(inflater, parent, false)
            ) { itemClickListener(getItem(it)) }

            VIEW_TYPE_STATISTICS -> StatisticsViewHolder(
                ItemTimelineHeaderStatisticsBinding.inflate(inflater, parent, false)
            )

            else -> ProgressViewHolder.Factory.create(parent as RecyclerView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // isFirst and isLast only affect the spacing of button rows. In a one-item list, both are
        // true.
        val isFirst = position == 0
        val isLast = position == currentList.lastIndex


        if (holder is StatisticsViewHolder) {
            val title = (item as TimelineHeaderComponent.Statistics).title
            holder.binding.title.isVisible = title != null
            holder.binding.title.text = title

            val context = holder.binding.root.context
            val valueFlow = holder.binding.valueFlow as Flow
            val valueContainer = holder.binding.valueContainer as ConstraintLayout

            // Remove the views added by a previous binding
            valueFlow.referencedIds.forEach { id ->
                valueContainer.removeView(valueContainer.findViewById(id))
            }

            // Collects value ids and divider ids in insertion order, which becomes the order the
            // Flow lays them out.
            val viewIds  = mutableListOf<Int>()
            (item as TimelineHeaderComponent.Statistics).values.forEachIndexed { index, value ->
                    val valueView =
                        LayoutInflater.from(context).inflate(R.layout.item_statistics, valueContainer, false) as LinearLayout
                    valueView.findViewById<TextView>(R.id.subtitle).text = value.subtitle
                    valueView.findViewById<TextView>(R.id.value).text = value.value.toString()
                    valueView.id = View.generateViewId()
                    viewIds.add(valueView.id)
                    valueContainer.addView(valueView)

                // A divider follows every value except the last one and every third one. With 7
                // values (indices 0 to 6), dividers go after 0, 1, 3 and 4, but not after 2, 5 or
                // 6.
                if (index != item.values.lastIndex && (index + 1) % 3 != 0) {
                    val divider = View(context).apply {
                        id = View.generateViewId()
                        layoutParams =
                            ConstraintLayout.LayoutParams(valueContainer.layoutParams)
                                .apply {
                                    width = dpToPx(1)
                                    height = ConstraintSet.MATCH_CONSTRAINT
                                }
                        setBackgroundResource(R.drawable.divider_vertical)
                    }

                    // Cloning the container first keeps the constraints of its existing children
                    // when the set is applied back. Only the divider's top and bottom are
                    // connected to the parent.
                    ConstraintSet().run {
                        clone(valueContainer)
                        connect(divider.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(divider.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        applyTo(valueContainer)
                    }

                    viewIds.add(divider.id)
                    valueContainer.addView(divider)
                }
            }

            // This replaces the previous ids, and the removal loop on the next bind depends on
            // this array to find the old views.
            valueFlow.referencedIds = viewIds.toIntArray()

            // The post runs after the current layout pass, so the Flow is measured again with its
            // new references.
            valueFlow.post {
                // Reassign the flow's layout params so that it gets laid out again
                valueFlow.layoutParams = valueFlow.layoutParams
                valueFlow.requestLayout()
            }
        }


        if (holder is ButtonViewHolder) {
            val data = item as TimelineHeaderComponent.Button
            val context = holder.binding.root.context

            // A top spacer appears only above a button that has a non-transparent background and
            // is not at position 0.
            val isSpacerEnabled = data.backgroundColor != HeaderButtonColor.TRANSPARENT && !isFirst
            holder.binding.spaceTop.isVisible = isSpacerEnabled

            val button = holder.binding.button.apply {
                text = data.buttonTitle
                setTextColor(HeaderButtonColor.resolveThemedColor(context, data.textColor))
                // When there is no icon, resource 0 is passed, which leaves the button without an
                // icon.
                setIconResource(data.icon?.imageRes ?: 0)
                setIconTint(ColorStateList.valueOf(HeaderButtonColor.resolveThemedColor(context, data.iconColor)))
            }

            when (data.backgroundColor) {
                HeaderButtonColor.TRANSPARENT -> {
                    button.background = null
                }

                else -> {
                    button.setBackgroundResource(R.drawable.item_button_round)
                    button.backgroundTintList =
                        ColorStateList.valueOf(HeaderButtonColor.resolveColor(data.backgroundColor))
                }
            }

            // A bottom spacer appears only under the last row, and only when that row's background
            // is not transparent.
            holder.binding.spaceBottom.isVisible =
                data.backgroundColor != HeaderButtonColor.TRANSPARENT && isLast
        }


        if (holder is CounterViewHolder) {
            val data = item as TimelineHeaderComponent.Counter

            // Cancel the countdown of a previous binding
            holder.job?.cancel()
            holder.binding.apply {
                title.text = data.title
                eventDate.text = data.dateTime.toLocalizedString(FormatStyle.MEDIUM)
            }


            // Start a new coroutine to update the timer
            holder.job = holder.lifecycleOwner.launchInScope(Lifecycle.State.RESUMED) {
                while (true) {
                    val remainingTime = Duration.between(
                        ZonedDateTime.now(),
                        data.dateTime
                    )

                    // For 93,784 seconds remaining: toDays is 1, 26 hours mod 24 is 2, 1,563
                    // minutes mod 60 is 3, and the seconds mod 60 are 4. Once the date has passed,
                    // the Duration is negative, so -5 seconds shows as "-5".
                    val days = remainingTime.toDays()
                    val hours = remainingTime.toHours() % 24
                    val minutes = remainingTime.toMinutes() % 60
                    val seconds = remainingTime.seconds % 60

                    holder.binding.days.text = "%02d".format(days)
                    holder.binding.hours.text = "%02d".format(hours)
                    holder.binding.minutes.text = "%02d".format(minutes)
                    holder.binding.seconds.text = "%02d".format(seconds)

                    // If the clock is 345 ms past a whole second, the delay is 655 ms, so ticks
                    // stay aligned to wall-clock seconds.
                    delay(1000 - System.currentTimeMillis() % 1000) // Wait until the next full second
                }
            }.also { jobs.add(it) }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CounterViewHolder) {
            holder.job?.cancel()  // Cancel any ongoing updates when the view is recycled
        }
    }

    // Grows by one job on each counter bind and is emptied only on detach.
    val jobs = mutableListOf<Job>()

    // Cancels every countdown started by this adapter. Clearing the list afterwards stops a later
    // detach from touching jobs that are already done.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }
}
