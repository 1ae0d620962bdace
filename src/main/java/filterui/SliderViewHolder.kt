package filterui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SliderLayoutBinding

class SliderViewHolder(
    val binding: SliderLayoutBinding,
    val onValuesChanged: (List<Int>) -> Unit,

    ) : RecyclerView.ViewHolder(binding.asLinearLayout()) {

    init {
        (binding.second as LinearLayout).layoutTransition.setAnimateParentHierarchy(false)
    }
}
