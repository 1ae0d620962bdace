/*
 * Room access to the single stored timeline: observe, replace and clear.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.Timeline

@Dao
interface LocationDao {
    /**
     * Emits the first stored row, or null once the table is empty.
     */
    @Query("SELECT * FROM timeline LIMIT 1")
    fun observeTimeline(): LiveData<Timeline?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(timeline: Timeline)

    @Query("DELETE FROM timeline")
    suspend fun clear()
}
