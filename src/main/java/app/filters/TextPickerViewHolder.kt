/*
 * Renders a filter option as a titled text row that shows the title of the selected option rather
 * than its stored key. Row taps go to TextPickerClickListener and clear-icon taps to
 * DispatchingClickListener; both receive this holder and the filter option. Icon visibility is set
 * from the stored value on bind and then follows text changes.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ext.addOnTextChanged as onTextChanged
import nu.veldezo.event_core.databinding.ItemRankingFilterPickerBinding as CardRowBinding
import eventapp.ActiveEvent
import zalvezo.FilterItemData

class TextPickerViewHolder(
    val binding: CardRowBinding,
    val onValueChanged: (String, String?) -> Unit,
) : FilterViewHolder<String>(binding) {

    override fun bind(filterItem: FilterItemData) {
        val (_, title, placeholder, _, options) = filterItem.filterOption

        binding.edittextRowTitle.text = title ?: ""
        // With no title the whole container is hidden, not just left blank.
        binding.titleContainer.isVisible = title != null

        val pickerEditText = binding.edittextRow
        pickerEditText.hint = placeholder ?: ""
        // Without options the row gets no new click listener here.
        if (options != null) {
            pickerEditText.setOnClickListener(TextPickerClickListener(this, options, filterItem.filterOption))
        }
        // The stored value is an option key; for example, value "b" with options keyed "a" and "b"
        // shows b's title, and a value that matches no option shows empty text.
        val selected = options?.firstOrNull { it.key == filterItem.filterValue }
        pickerEditText.setText(selected?.title ?: "")

        // Registered after setText, so the initial text does not trigger it; later edits show the
        // icon only while empty and the clear icon only while filled.
        pickerEditText.onTextChanged {
            binding.iconImageView.isVisible = pickerEditText.text.isEmpty()
            binding.clearIconImageView.isVisible = it.isNotEmpty()
        }

        // The initial state comes from the stored value, because the text listener above only
        // reacts to later changes.
        binding.iconImageView.isVisible = filterItem.filterValue.isNullOrEmpty()

        val primaryColorStateList = ActiveEvent.primaryColorStateList
        binding.clearIconImageView.apply {
            imageTintList = primaryColorStateList
            setOnClickListener(DispatchingClickListener(this@TextPickerViewHolder, 11, filterItem.filterOption))
            // The clear icon shows for any non-null value, even an empty one, while the main icon
            // hides only for non-empty values.
            isVisible = filterItem.filterValue != null
        }
    }

    object Creator {
        fun inflate(parent: RecyclerView, onValueChanged: (String, String?) -> Unit) =
            TextPickerViewHolder(
                CardRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onValueChanged
            )
    }

    companion object {
        const val TYPE = 0

        /**
         * The cast requires a RecyclerView parent; any other ViewGroup throws ClassCastException.
         */
        fun create(parent: ViewGroup, onValueChanged: (String, String?) -> Unit) = Creator.inflate(parent as RecyclerView, onValueChanged)
    }

}
