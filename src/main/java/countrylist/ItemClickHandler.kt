/*
 * Routes list clicks: a continent header either collapses or loads its countries, and a country
 * opens an event list filtered by that country's code.
 */
package countrylist

import app.imageloader.ActionGlobalZalleVikFragment
import app.ui.navigateSafely
import country.Country
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.feature.country_list.CountryListFragment

// Handle clicks on items in the recyclerview
class ItemClickHandler(private val fragment: CountryListFragment) :
    (Any) -> Unit {
    override fun invoke(item: Any) {
        when (item) {
            is ExpandingContinent -> {
                // Collapsing passes the header's current countries back with expanded set to
                // false, while expanding asks the view model to fetch them. Items of any other
                // type are ignored.
                if (item.expanded) {
                    fragment.viewModel.updateContinent(item.continent, item.countries, false)
                } else {
                    fragment.viewModel.retrieveCountriesForContinent(item)
                }
            }

            is Country -> {
                fragment.navController.navigateSafely(
                    ActionGlobalZalleVikFragment(
                        filterPreset = EventFilterPreset.CountryPreset(item.code)
                    )
                )
            }
        }
    }
}
