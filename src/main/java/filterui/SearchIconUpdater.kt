/*
 * Shows the search icon when the text is empty and the clear icon otherwise, on the country
 * holder's binding.
 */
package filterui

import android.view.View

class SearchIconUpdater(val holder: CountryViewHolder) : (String) -> Unit {
    override fun invoke(text: String) {
        with(holder) {
            binding.iconImageView.visibility = if (text.isEmpty()) View.VISIBLE else View.GONE
            binding.clearIconImageView.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
