package filterui

import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import country.Country
import app.countries.CountryLookup
import app.ui.binding.VariantItemBinding
import java.util.Locale

class CountryViewHolder(
    val binding: VariantItemBinding,
    val onCountrySelected: (Country) -> Unit,
) : RecyclerView.ViewHolder(binding.asLinearLayout()) {

    companion object {
        const val INITIAL_INDEX = 0
    }


    val countries = Locale.getISOCountries()
        .map(CountryLookup::findByCode)
        .sortedWith(CountryComparator())


    init {
        (binding.indicator as LinearLayout).layoutTransition.setAnimateParentHierarchy(false)
        (binding.message as RelativeLayout).layoutTransition.setAnimateParentHierarchy(false)
    }
}
