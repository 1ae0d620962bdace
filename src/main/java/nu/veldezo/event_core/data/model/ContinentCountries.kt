package nu.veldezo.event_core.data.model

import json.JsonClass

@JsonClass(generateAdapter = true)
data class ContinentCountries(
    val continent: Continent,
    val countries: List<CountryCount>,
)
