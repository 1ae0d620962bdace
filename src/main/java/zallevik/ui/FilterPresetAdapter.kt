/*
 * Shows filter presets as chips in a RecyclerView, tinting the selected one and reporting taps.
 * The diff treats presets of the same class as the same item and compares whole items for content,
 * so a selection change rebinds the existing chip rather than replacing it. Each view holder gets
 * a callback that turns an adapter position back into its preset and hands it to onPresetClick.
 */
package zallevik.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.TextChipBinding
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.EventFilterPreset
import theme.resolveColor as themeColor

class FilterPresetAdapter(
    private val onPresetClick: (EventFilterPreset) -> Unit,
) :
    ListAdapter<SelectableFilterPreset, EventFilterViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableFilterPreset>() {
            // Identity is the preset's class alone, so two presets of one class in a list are seen
            // as one item by the diff.
            override fun areItemsTheSame(
                oldItem: SelectableFilterPreset,
                newItem: SelectableFilterPreset,
            ) = oldItem.preset::class == newItem.preset::class

            override fun areContentsTheSame(
                oldItem: SelectableFilterPreset,
                newItem: SelectableFilterPreset,
            ) = oldItem == newItem
        }
    }

    /**
     * The click lambda reads the item at click time, so it follows later list submissions rather
     * than the item first bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EventFilterViewHolder(
            TextChipBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        ) { getItem(it).preset.let(onPresetClick) }

    override fun onBindViewHolder(holder: EventFilterViewHolder, position: Int) {
        with(holder.binding) {
            getItem(position).let { item ->
                container.backgroundTintList = if (item.selected) {
                    // A selected chip uses the active event's primary color; others get a fixed
                    // tint from color_on_background_12.
                    ActiveEvent.primaryColorStateList
                } else {
                    ContextCompat.getColorStateList(
                        holder.itemView.context,
                        R.color.color_on_background_12,
                    )
                }

                title.apply {
                    setText(item.preset.title)
                    // Text color flips with selection: the theme background color on the primary
                    // tint, colorOnBackground otherwise.
                    setTextColor(
                        if (item.selected) {
                            themeColor(R.attr.backgroundColor, holder.itemView)
                        } else {
                            themeColor(R.attr.colorOnBackground, holder.itemView)
                        },
                    )
                }
            }
        }
    }
}
