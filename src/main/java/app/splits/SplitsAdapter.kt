/*
 * Shows a race's splits in a RecyclerView from a mixed list of Split, SportTransitionHeader and
 * Placeholder items. submitSplits flattens the per-sport data into that list and hands it to
 * ListAdapter, which diffs it with diffCallback. getItemViewType maps each item class to a
 * ViewType ordinal. onCreateViewHolder turns that ordinal back into an inflated layout wrapped in
 * a binding and a holder. onBindViewHolder then fills Split and transition rows, while header rows
 * show only what their layout holds.
 */
package app.splits

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.format
import app.preferences.AppPreferences
import app.event.cache.Placeholder
import app.ui.binding.RoleTogglesBinding
import app.ui.binding.SliderLayoutBinding
import app.ui.binding.VariantCardBinding
import app.util.toProgress
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.mylaps.eventapp.westminster.R
import java.time.Duration
import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.data.model.SportTransitionHeader

class SplitsAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
            // Splits match by splitName, and every other pair matches when the classes are equal.
            // So two SportTransitionHeaders for different sports count as the same item, and only
            // their contents are rebound.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                when {
                    oldItem is Split && newItem is Split -> oldItem.splitName == newItem.splitName
                    else -> oldItem.javaClass == newItem.javaClass
                }
        }

        // Looks up a child view of an inflated item layout, failing when the layout lacks it
        private fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * The ordinals serve as the raw view type ints, so getItemViewType and onCreateViewHolder stay
     * in step even if the entries are reordered.
     */
    enum class ViewType {
        Placeholder,
        Split,
        SportHeader
    }

    /**
     * Placeholder maps to 0, Split to 1 and SportTransitionHeader to 2; an item of any other class
     * throws.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is Placeholder -> ViewType.Placeholder
            is Split -> ViewType.Split
            is SportTransitionHeader -> ViewType.SportHeader
            else -> error("No view type implemented.")
        }.ordinal

    /**
     * Every branch inflates without attaching to parent, as RecyclerView requires, and
     * requireChild fails at once if the layout lacks an expected view.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (ViewType.entries.getOrNull(viewType)) {
            ViewType.Placeholder -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_split_header, parent, false)
                val pace = view.requireChild<TextView>(R.id.pace)
                val splitDuration = view.requireChild<TextView>(R.id.splitDuration)
                val splitName = view.requireChild<TextView>(R.id.splitName)
                SplitHeaderViewHolder(
                    RoleTogglesBinding(view as LinearLayout, pace, splitDuration, splitName, 2)
                )
            }
            ViewType.Split -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_split, parent, false)
                val pace = view.requireChild<TextView>(R.id.pace)
                val progressBar = view.requireChild<LinearProgressIndicator>(R.id.progressBar)
                val splitDuration = view.requireChild<TextView>(R.id.splitDuration)
                val splitName = view.requireChild<TextView>(R.id.splitName)
                SplitViewHolder(
                    SliderLayoutBinding(view as LinearLayout, pace, progressBar, splitDuration, splitName, 5)
                )
            }
            ViewType.SportHeader -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sport_transition, parent, false)
                val icon = view.requireChild<ImageView>(R.id.icon)
                val line = view.requireChild<View>(R.id.line)
                val time = view.requireChild<TextView>(R.id.time)
                TransitionViewHolder(VariantCardBinding(view as LinearLayout, line, time, icon, 3))
            }
            null -> error("No viewholder implemented for this view type.")
        }

    /**
     * Holders of any other type, such as the header rows, fall through the when untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            // Split
            is SplitViewHolder -> {
                item as Split
                // The pace shows only when it is positive: it is scaled by the current distance
                // unit's paceFactor and read as milliseconds, so a pace of 2.5 with a factor of
                // 1000 becomes 2500 ms. A zero passing time shows a dash, as does a pace that is
                // not positive.
                holder.binding.run {
                    (slider as TextView).text = item.splitName
                    (label as TextView).text = item.pace.takeIf { it > 0 }
                        ?.let { Duration.ofMillis((it * AppPreferences.unitDistance.paceFactor).toLong()) }
                        ?.format(fullDuration = true) ?: "-"
                    (second as TextView).text = item.passing.takeIf { !it.isZero }
                        ?.format(fullDuration = true) ?: "-"

                    (first as LinearProgressIndicator).progress = item.percentage.toProgress()
                }
            }

            // Sport Header
            is TransitionViewHolder -> {
                item as SportTransitionHeader
                holder.binding.run {
                    (first as ImageView).setImageResource(item.sport.iconRes)

                    // A missing duration hides the second and third views, so text left from a
                    // recycled row is never visible, even though the block below sets text only
                    // when a duration is present.
                    val isVisible = item.duration != null
                    second.isVisible = isVisible
                    third.isVisible = isVisible

                    item.duration?.let {
                        (second as TextView).text =
                            holder.itemView.context.getString(R.string.mellarel_splits_transition,
                                it.format(fullDuration = false))
                    }
                }
            }
        }

    }

    /**
     * Builds the flat item list and submits it; callback goes to submitList, which runs it once
     * the new list is committed. For example, two sports with 3 and 2 splits give 9 items: a
     * header, a Placeholder and the splits for each sport.
     */
    fun submitSplits(
        sportSplits: List<SportSplits>,
        callback: Runnable?
    ) {
        val items = buildList<Any> {
            // If only one sport is present, the transition and split headers are left out
            if (sportSplits.size == 1) {
                // The elvis fallback never applies here, since the size is exactly one.
                addAll(sportSplits.firstOrNull()?.splits ?: emptyList())
            } else {
                // An empty list also takes this branch and submits no items.
                for (split in sportSplits) {
                    add(SportTransitionHeader(split.sport, split.transition))
                    add(Placeholder)
                    addAll(split.splits)
                }
            }
        }

        submitList(items, callback)
    }
}
