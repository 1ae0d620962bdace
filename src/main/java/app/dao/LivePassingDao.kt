/*
 * Room access to live passings: single and list inserts replace rows with the same key; rows can
 * be deleted by race and chip code or all at once, and a race's list can be observed.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.LivePassing

@Dao
interface LivePassingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(passing: LivePassing)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(passings: List<LivePassing>)

    /**
     * Removes the rows that match both the race and the chip code; when nothing matches, nothing
     * is deleted.
     */
    @Query("DELETE FROM live_passing WHERE race_id = :raceId AND chip_code = :chipCode")
    suspend fun deleteByRaceAndChipCode(raceId: Long, chipCode: String)

    @Query("DELETE FROM live_passing")
    suspend fun deleteAll()

    @Query("SELECT * FROM live_passing WHERE race_id = :raceId")
    fun getByRaceId(raceId: Long): LiveData<List<LivePassing>>
}
