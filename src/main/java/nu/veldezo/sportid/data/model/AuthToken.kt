package nu.veldezo.sportid.data.model

import json.JsonModel

@JsonModel(generateAdapter = true)
data class AuthToken(
    val token: String,
    val refresh_token: String,
)
