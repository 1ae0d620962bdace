/*
 * RecyclerView adapter over the mutable items list; rows are inflated by hand into a
 * BackgroundImageBinding, and taps reach the toggle handler by position through
 * SportClickCallback.
 */
package app.datefilter

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BackgroundImageBinding
import com.mylaps.eventapp.westminster.R
import filterui.HeaderViewHolder
import theme.resolveColor
import util.LayoutInflaters

/** The sports of the event filter, each with its icon and name; a selected sport shows in the primary colour. */
class SportAdapter(
    val onSportToggled: SportToggleHandler,
) : RecyclerView.Adapter<HeaderViewHolder>() {
    /**
     * Changed from outside the adapter; SportDiffCallback reads it as the old list, so it must
     * still hold the old items while a diff is computed.
     */
    val items = ArrayList<SportItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = LayoutInflaters.inflate(parent, R.layout.item_event_filter_sport_option, parent, false) as LinearLayout
        // The binding's image slot holds the icon and its background slot holds the name TextView,
        // which onBindViewHolder casts back.
        val binding = BackgroundImageBinding(view, view.findViewById<ImageView>(R.id.image), view.findViewById<TextView>(R.id.title))
        return HeaderViewHolder(binding, SportClickCallback(this))
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val item = items[position]
        // One colour, resolved from the theme against this row's view, tints both the icon and the
        // name.
        val color = resolveColor(if (item.selected) R.attr.colorPrimary else R.attr.colorOnBackground, holder.itemView)
        (holder.binding.image as ImageView).run {
            setImageResource(item.sport.iconRes)
            imageTintList = ColorStateList.valueOf(color)
        }
        (holder.binding.background as TextView).run {
            setText(item.sport.nameRes)
            setTextColor(color)
        }
    }
}
