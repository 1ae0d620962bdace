/*
 * Shows one free-text filter row with a title, a hint and the stored text, plus a clear icon while
 * text is present. A single text watcher, added once in init, reports each edit under boundKey.
 * bind nulls the key around setText, so restoring a reused row's text is not reported as a user
 * edit.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ext.addOnTextChanged as onTextChanged
import app.ui.FilterTextClickListener
import nu.veldezo.event_core.databinding.ItemRankingFilterTextBinding as SearchFieldBinding
import eventapp.ActiveEvent
import zalvezo.FilterItemData

class FilterTextViewHolder(
    val binding: SearchFieldBinding,
    val onValueChanged: (String, String) -> Unit
) : FilterViewHolder<String>(binding) {

    /**
     * Null while no row is bound or while text is being restored; edits are not reported then.
     */
    private var boundKey: String? = null

    init {
        binding.input.onTextChanged {
            binding.clearIconImageView.isVisible = it.isNotEmpty()
            boundKey?.let { key -> onValueChanged(key, it) }
        }
    }

    override fun bind(item: FilterItemData) {
        val option = item.filterOption
        binding.label.text = option.title.orEmpty()

        binding.titleContainer.isVisible = option.title != null
        binding.input.hint = option.placeholder.orEmpty()
        boundKey = null
        binding.input.setText(item.filterValue.orEmpty())
        boundKey = option.key

        binding.clearIconImageView.apply {
            imageTintList = ActiveEvent.getPrimaryColorStateList()
            setOnClickListener(
                FilterTextClickListener(
                    viewHolder = this@FilterTextViewHolder,
                    requestCode = 6,
                    option = option
                )
            )
            // Matches the icon to the restored value; later edits update it in the watcher.
            isVisible = item.filterValue.isNullOrEmpty().not()
        }
    }

    companion object {
        const val viewType = 0

        fun create(parent: ViewGroup, onValueChanged: (String, String) -> Unit) =
            FilterTextViewHolder(SearchFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false), onValueChanged)
    }
}
