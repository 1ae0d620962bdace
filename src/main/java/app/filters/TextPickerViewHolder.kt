package app.filters

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ext.onTextChanged
import app.following.DispatchingClickListener
import app.ui.binding.CardRowBinding
import eventapp.ActiveEvent
import zalvezo.FilterItemData

class TextPickerViewHolder(
    val binding: CardRowBinding,
    val onValueChanged: (String, String) -> Unit,
) : FilterViewHolder<String>(binding) {

    override fun bind(filterItem: FilterItemData<String>) {
        val (_, title, placeholder, _, options) = filterItem.filterOption

        binding.edittextRowTitle.text = title ?: ""
        binding.titleContainer.isVisible = title != null

        val pickerEditText = binding.edittextRow
        pickerEditText.hint = placeholder ?: ""
        if (options != null) {
            pickerEditText.setOnClickListener(EventRepository(this, options, filterItem.filterOption))
        }
        val selected = options?.firstOrNull { it.id == filterItem.filterValue }
        pickerEditText.setText(selected?.title ?: "")

        pickerEditText.onTextChanged {
            binding.iconImageView.isVisible = pickerEditText.text.isEmpty()
            binding.clearIconImageView.isVisible = it.isNotEmpty()
        }

        binding.iconImageView.isVisible = filterItem.filterValue.isNullOrEmpty()

        val primaryColorStateList = ActiveEvent.primaryColorStateList
        binding.clearIconImageView.apply {
            imageTintList = primaryColorStateList
            setOnClickListener(DispatchingClickListener(this@TextPickerViewHolder, 11, filterItem.filterOption))
            isVisible = filterItem.filterValue != null
        }
    }

    object Creator {
        fun inflate(parent: RecyclerView, onValueChanged: (String, String) -> Unit) =
            TextPickerViewHolder(
                CardRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onValueChanged
            )
    }

    companion object {
        const val TYPE = 0
    }

}
