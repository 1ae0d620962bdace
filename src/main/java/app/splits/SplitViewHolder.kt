/*
 * Row holder for one split that keeps its binding for onBindViewHolder and tints the progress
 * indicator with ActiveEvent.primaryColor once, when it is created.
 */
package app.splits

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import eventapp.ActiveEvent
import app.ui.binding.SliderLayoutBinding

class SplitViewHolder(val binding: SliderLayoutBinding) :
    RecyclerView.ViewHolder(binding.asLinearLayout()) {

    init {
        (binding.first as LinearProgressIndicator).setIndicatorColor(ActiveEvent.primaryColor)
    }
}
