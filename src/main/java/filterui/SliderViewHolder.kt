/*
 * Distance slider row holder: it keeps the values callback that RangeSliderListener calls and
 * stops layout transitions from animating parent views.
 */
package filterui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemEventFilterDistanceBinding

class SliderViewHolder(
    val binding: ItemEventFilterDistanceBinding,
    val onValuesChanged: (List<Int>) -> Unit,

    ) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.layoutTransition.setAnimateParentHierarchy(false)
    }
}
