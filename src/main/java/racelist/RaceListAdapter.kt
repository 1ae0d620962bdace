/*
 * Shows races in a RecyclerView and marks the race whose id equals selectedRaceId with the primary
 * colour, a tracking icon and a visible check. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK. onCreateViewHolder routes a row's click back to the race at that position.
 * onBindViewHolder restyles every part of the row on each bind. selectedRaceId is read only while
 * binding, so it must be set before submitList, and changing it alone does not redraw rows.
 */
package racelist

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.DateFormatter
import com.mylaps.eventapp.westminster.databinding.ListItemRaceBinding
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import theme.resolveColor as resolveAttribute

class RaceListAdapter(private val onClick: (Race) -> Unit) :
    ListAdapter<Race, RaceViewHolder>(DIFF_CALLBACK) {

    /**
     * ID of the selected race.
     */
    var selectedRaceId = -1L

    override fun onBindViewHolder(holder: RaceViewHolder, position: Int) {
        val race = getItem(position)

        holder.binding.apply {
            // Select race & update icon
            val isSelected = race.raceId == selectedRaceId
            // Hides the divider under the final row of the latest submitted list.
            val isLastItem = position == currentList.lastIndex
            icon.also {
                // Both branches set the tint and the image because rows are recycled. Without
                // that, a row that was once selected would keep the tracking icon.
                if (isSelected) {
                    it.imageTintList = ActiveEvent.getPrimaryColorStateList()
                    it.setImageResource(R.drawable.ic_tracking)
                } else {
                    it.imageTintList =
                        ColorStateList.valueOf(resolveAttribute(R.attr.colorOnBackground, it))

                    // Races in the BEFORE or DURING state show the start icon; only AFTER shows
                    // the finish icon.
                    it.setImageResource(when (race.state) {
                        RaceState.BEFORE, RaceState.DURING -> R.drawable.ic_start
                        RaceState.AFTER -> R.drawable.ic_finish
                    })
                }
            }

            // Update text
            nameAndDistance.apply {
                setTextColor(if (isSelected) ActiveEvent.getPrimaryColor() else resolveAttribute(R.attr.titleTextColor, root))

                text = context.getString(R.string.race_name_and_distance, race.name, race.formatDistance(context, true))
            }

            // The second line shows the race start in the long date format.
            info.text = DateFormatter.format(race.start, FormatStyle.LONG)

            // isInvisible keeps the check's space so the text does not shift, while isGone removes
            // the divider entirely.
            check.isInvisible = !isSelected
            divider.isGone = isLastItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RaceViewHolder(
            ListItemRaceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick = { onClick(getItem(it)) }
        )

    companion object {
        /**
         * Diff needed for [ListAdapter].
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Race>() {
            // Identity is by raceId and contents by equals, so a changed race with the same id is
            // rebound in place.
            override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean {
                return oldItem.raceId == newItem.raceId
            }

            override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean {
                return oldItem == newItem
            }
        }
    }
}
