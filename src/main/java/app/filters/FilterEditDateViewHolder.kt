/*
 * Binds a date filter row whose value is an epoch-millisecond string, shown as a short date in
 * UTC. Tapping the field sends request code 8 through FilterDateClickListener. The clear icon
 * sends request code 10 with the option through DispatchingClickListener. The calendar icon and
 * the clear icon swap with the field's text, so once the user edits only one of them shows.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.common.FilterDateClickListener
import app.ext.addOnTextChanged as onTextChanged
import app.ui.DateFormatter
import nu.veldezo.event_core.databinding.ItemRankingFilterDateBinding as SearchFieldBinding
import eventapp.ActiveEvent
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.FormatStyle
import zalvezo.FilterItemData

class FilterEditDateViewHolder(
    val binding: SearchFieldBinding,
    val onValueChanged: (String, String?) -> Unit
) : FilterViewHolder<String>(binding) {

    override fun bind(item: FilterItemData) {
        val option = item.filterOption
        binding.label.text = option.title.orEmpty()

        binding.titleContainer.isVisible = option.title != null
        binding.input.hint = option.placeholder.orEmpty()
        binding.input.setOnClickListener(
            FilterDateClickListener(
                viewHolder = this,
                requestCode = 8,
                filterOption = option
            )
        )
        // A value that is null or not a whole number, such as "abc", leaves the field empty
        // instead of failing.
        binding.input.setText(
            item.filterValue?.toLongOrNull()
                ?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC) }
                ?.let { DateFormatter.format(it, FormatStyle.SHORT) }
                .orEmpty()
        )

        // The watcher is registered after setText, so it reacts only to later text changes. The
        // lines below set the starting icon state from the stored value instead.
        binding.input.onTextChanged {
            binding.clearIconImageView.isVisible = it.isNotEmpty()
            binding.iconImageView.isVisible = it.isEmpty()
        }

        binding.iconImageView.isVisible = item.filterValue.isNullOrEmpty()

        binding.clearIconImageView.apply {
            // The clear icon is tinted with the active event's primary colour.
            imageTintList = ActiveEvent.getPrimaryColorStateList()
            setOnClickListener(
                DispatchingClickListener(
                    viewHolder = this@FilterEditDateViewHolder,
                    requestCode = 10,
                    data = option
                )
            )
            isVisible = item.filterValue != null
        }
    }

    companion object {
        const val viewType = 0

        fun create(parent: ViewGroup, onValueChanged: (String, String?) -> Unit) =
            FilterEditDateViewHolder(SearchFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false), onValueChanged)
    }
}
