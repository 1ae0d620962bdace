/*
 * Room access to PoiCache rows: observe the row for a race and event pair (null if absent),
 * replace a row on save, or clear them all.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.PoiCache

@Dao
interface PoiCacheDao {
    @Query("DELETE FROM poi_cache")
    suspend fun deleteAll()

    @Query("SELECT * FROM poi_cache WHERE raceId = :raceId AND eventId = :eventId")
    fun getByRaceAndEvent(raceId: Long, eventId: Long): LiveData<PoiCache?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun savePoiCache(poiCache: PoiCache)
}
