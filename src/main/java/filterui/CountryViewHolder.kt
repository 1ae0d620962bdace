/*
 * Event-filter row for choosing a country: it looks up every ISO country code, sorts the results
 * by name and shows them in a dialog, handing the tapped entry to onCountrySelected.
 */
package filterui

import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import country.Country
import app.countries.CountryLookup
import com.mylaps.eventapp.westminster.databinding.ItemEventFilterCountryBinding
import java.util.Locale

class CountryViewHolder(
    val binding: ItemEventFilterCountryBinding,
    val onCountrySelected: (Country?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val INITIAL_INDEX = 0
    }


    /**
     * Built once per holder: each two-letter code from the JDK is looked up, then sorted by name.
     */
    val countries = Locale.getISOCountries()
        .map(CountryLookup::findByCode)
        .sortedWith(CountryComparator())


    init {
        binding.root.layoutTransition.setAnimateParentHierarchy(false)
        binding.countryInput.layoutTransition.setAnimateParentHierarchy(false)
    }

    /** Lets the user pick the filter's country from a list of all countries. */
    fun showCountryPicker() {
        // distinct() drops duplicate lookup results, and the dialog's which position indexes this
        // same list, so labels and returned countries stay aligned.
        val options = countries.distinct()
        AlertDialog.Builder(itemView.context)
            .setTitle(R.string.event_filter_country_title)
            .setItems(options.map { it.displayName() }.toTypedArray()) { _, which -> onCountrySelected(options[which]) }
            .show()
    }
}
