package nu.veldezo.event_core.data.model

import country.Country
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CountryCount(
    val country: Country,
    val count: Int,
)
