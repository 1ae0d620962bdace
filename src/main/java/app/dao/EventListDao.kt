/*
 * Stores cached event lists as RankingsCache rows, reads one back by its event id and ranking type
 * id, and can delete every row at once.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.event.cache.RankingsCache

@Dao
interface EventListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveEventList(cache: RankingsCache)

    /**
     * Null when no row matches both ids.
     */
    @Query("SELECT * FROM event_lists WHERE id = :eventId AND rankingTypeId = :rankingId")
    suspend fun getEventList(eventId: Long, rankingId: Long): RankingsCache?

    @Query("DELETE FROM event_lists")
    suspend fun deleteEventList()
}
