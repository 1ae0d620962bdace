package app.filters

import android.view.View
import androidx.appcompat.app.AlertDialog
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.TextOption

/** Lists a filter's options in a dialog; the one picked becomes the filter's value. */
class TextPickerClickListener(
    val viewHolder: TextPickerViewHolder,
    val options: List<TextOption>,
    val filterOption: FilterOption,
) : View.OnClickListener {
    override fun onClick(view: View) {
        AlertDialog.Builder(view.context)
            .setTitle(filterOption.title)
            .setItems(options.map { it.title }.toTypedArray()) { _, which ->
                viewHolder.onValueChanged(filterOption.key, options[which].key)
            }
            .show()
    }
}
