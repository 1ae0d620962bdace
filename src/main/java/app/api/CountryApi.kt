/*
 * Retrofit interface that fetches ContinentCountries groups, sending the continent string as the
 * continent query parameter.
 */
package app.api

import nu.veldezo.event_core.data.model.ContinentCountries
import retrofit2.http.GET
import retrofit2.http.Query

interface CountryApi {

    @GET("countries")
    suspend fun getCountries(
        @Query("continent") continent: String,
    ): List<ContinentCountries>

}
