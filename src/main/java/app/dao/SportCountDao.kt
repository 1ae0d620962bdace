/*
 * Caches sport count statistics per event: observeSportCount watches the row whose id equals the
 * event id, and saveSportCount replaces a row with the same key.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.event.cache.ParticipantMellaRelStats
import kotlinx.coroutines.flow.Flow

@Dao
interface SportCountDao {

    @Query("SELECT * FROM sport_count WHERE id = :eventId")
    fun observeSportCount(eventId: Long): LiveData<ParticipantMellaRelStats?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSportCount(cache: ParticipantMellaRelStats)
}
