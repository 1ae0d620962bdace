/*
 * Pairs a country with an integer count that is read from and written to JSON.
 */
package nu.veldezo.event_core.data.model

import country.Country
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryCount(
    val country: Country,
    val count: Int,
)
