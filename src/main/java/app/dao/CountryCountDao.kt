/*
 * Room access to the country_counts table: observeCountryCounts streams its rows as a nullable
 * EventFilter through LiveData, and saveCountryCounts writes one, replacing any row with the same
 * key.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.event.cache.EventFilter
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.CountryCount

@Dao
interface CountryCountDao {

    @Query("SELECT * FROM country_counts")
    fun observeCountryCounts(): LiveData<EventFilter?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveCountryCounts(eventFilter: EventFilter)
}
