/*
 * TextWatcher that acts only after each edit, swapping the date-range holder's icons: the clear
 * icon when there is text, the search icon when empty.
 */
package filterui

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(val holder: DateRangeViewHolder) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty.
        val hasText = !(s == null || s.isEmpty())
        with(holder) {
            binding.clearIconImageView.visibility = if (hasText) View.VISIBLE else View.GONE
            binding.iconImageView.visibility = if (hasText) View.GONE else View.VISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
