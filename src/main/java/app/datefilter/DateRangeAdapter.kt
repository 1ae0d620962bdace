/*
 * Shows a list of date ranges as rows of month names, with a check mark on the one equal to
 * selectedRange. Each row gets a DateRangeClickListener that reports the clicked range, or null if
 * it is already selected, to onRangeSelected. The adapter never changes ranges or selectedRange on
 * its own, so the caller must update both and notify the adapter. DateRangeDiffCallback reads
 * ranges as the old list, so it must be computed before ranges is replaced.
 */
package app.datefilter

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantLayoutBinding
import com.mylaps.eventapp.westminster.R
import filterui.EventItemHolder as DateRangeItemHolder
import java.time.format.TextStyle
import java.util.Locale
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import theme.ThemeAttributes
import util.LayoutInflaters
import androidx.viewbinding.ViewBindings

class DateRangeAdapter(
    val onRangeSelected: (DateRange?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The click listener and the diff callback both index into this list by position, so its
     * contents must stay in step with what the adapter last reported.
     */
    val ranges = ArrayList<DateRange>()

    /**
     * The currently selected date range
     */
    var selectedRange: DateRange? = null

    override fun getItemCount(): Int {
        return ranges.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The listener reads adapter state when a click happens, not when the holder is created,
        // so it always compares against the current selection.
        val onClick: (Int) -> Unit = DateRangeClickListener(this)
        val view = LayoutInflaters.inflate(parent, R.layout.item_date_range, parent, false)

        // Holds the ID of the lookup in progress, so the exception below names whichever required
        // child is absent.
        var missingId = R.id.checkbox
        val checkbox = ViewBindings.findChildViewById(view, R.id.checkbox) as ImageView?
        if (checkbox != null) {
            missingId = R.id.rangeText
            val rangeText = ViewBindings.findChildViewById(view, R.id.rangeText) as TextView?
            if (rangeText != null) {
                // 2 selects the date range item layout of the shared binding
                val binding = VariantLayoutBinding(view as LinearLayout, checkbox, rangeText, 2)
                return DateRangeItemHolder(binding, onClick)
            }
        }
        // For example, if the checkbox view is missing, rangeText is never looked up and the
        // message names R.id.checkbox.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DateRangeItemHolder
        val range = ranges[position]
        // Uses DateRange equality, and a null selectedRange leaves every row unselected.
        val selected = range == selectedRange

        holder.binding.run {
            // Set the text
            (this.rightView as TextView).text = buildString {
                // Only month names are shown, with day and year dropped, and a null start or end
                // gives an empty name, so the text then begins or ends with a bare space around
                // the "till" string.
                append(range.start?.month?.getDisplayName(TextStyle.FULL, Locale.getDefault()) ?: "")
                append(" ")
                append(holder.itemView.context.getString(R.string.date_range_till))
                append(" ")
                append(range.end?.month?.getDisplayName(TextStyle.FULL, Locale.getDefault()) ?: "")
            }

            (this.leftView as ImageView).run {
                // Set the icon and the colors
                if (selected) {
                    setImageResource(R.drawable.check_line_24)
                    imageTintList = ColorStateList.valueOf(ThemeAttributes.resolveColor(R.attr.colorPrimary, this))
                    backgroundTintList = ColorStateList.valueOf(ThemeAttributes.resolveColor(R.attr.colorPrimary, this))
                } else {
                    // Recycled holders keep their old image and tints, so the unselected branch
                    // must clear the check mark and reset both tints.
                    setImageDrawable(null)
                    imageTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.color_on_background_12)
                    backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.color_on_background_12)
                }
            }
        }
    }
}
