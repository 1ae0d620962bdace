/*
 * Wraps the country lookup for one continent in apiCall, passing the continent's key to the API,
 * with no caching.
 */
package app.repository.coroutines

import app.api.CountryApi
import app.ext.apiCall
import nu.veldezo.event_core.data.model.Continent

class CountryRepository(private val countryApi: CountryApi) {

    suspend fun retrieveForContinent(continent: Continent) = apiCall {
        countryApi.getCountries(continent.key)
    }

}
