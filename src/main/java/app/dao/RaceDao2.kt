/*
 * Caches timetable races: observeRace emits the row for one id as a Flow, re-emitting when the
 * table changes, and saveRace replaces a row by key.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.event.cache.TimetableCache
import kotlinx.coroutines.flow.Flow

@Dao
interface RaceDao2 {

    @Query("SELECT * FROM timetable_races WHERE id = :raceId")
    fun observeRace(raceId: Long): Flow<TimetableCache?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveRace(race: TimetableCache)
}
