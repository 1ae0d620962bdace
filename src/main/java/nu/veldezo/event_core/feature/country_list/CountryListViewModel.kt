/*
 * Keeps the continent list as LiveData, starting with one collapsed entry with no countries for
 * each Continent value. retrieveCountriesForContinent fetches a continent's countries in
 * viewModelScope between startLoading and stopLoading. When the result holds that continent, it
 * hands the countries to updateContinent, which replaces the matching entry and marks it expanded.
 */
package nu.veldezo.event_core.feature.country_list

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ext.dataOrNull
import kotlinx.coroutines.launch
import app.repository.coroutines.CountryRepository
import base.BaseViewModel
import countrylist.ExpandingContinent
import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.CountryCount

class CountryListViewModel @ViewModelInject constructor(
    private val countryRepository: CountryRepository
) : BaseViewModel() {

    private val mutableCountries = MutableLiveData<List<ExpandingContinent>>()
    val countries: LiveData<List<ExpandingContinent>> = mutableCountries

    init {
        mutableCountries.value = Continent.values().map { ExpandingContinent(it, emptyList(), false) }
    }

    fun updateContinent(continent: Continent, countries: List<CountryCount>, expanded: Boolean) {
        // Works on a copy so the LiveData gets a new list instance, and starts from an empty list
        // when there is no current value.
        val list = mutableCountries.value?.toMutableList() ?: mutableListOf()

        val index = list.indexOfFirst { it.continent == continent }

        // An unknown continent leaves the list unchanged, though the list is still posted again.
        if (index != -1) {
            list[index] = ExpandingContinent(continent, countries, expanded)
        }

        mutableCountries.value = list
    }

    /** Loads the countries of [item]'s continent from the server and shows them under it, expanded. */
    fun retrieveCountriesForContinent(item: ExpandingContinent) {
        viewModelScope.launch {
            startLoading()
            // Null data or no entry for this continent skips the update, but stopLoading still
            // runs.
            countryRepository.retrieveForContinent(item.continent).dataOrNull()
                ?.firstOrNull { it.continent == item.continent }
                ?.let { updateContinent(item.continent, it.countries, true) }
            stopLoading()
        }
    }
}
