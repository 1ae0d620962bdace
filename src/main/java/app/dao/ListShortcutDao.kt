/*
 * Room access to the list shortcuts cached per event: observe one event's row, which is null until
 * cached, and replace it on insert.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.event.cache.ListShortcutsCache

@Dao
interface ListShortcutDao {
    @Query("SELECT * FROM list_shortcuts_cache WHERE eventId = :eventId")
    fun getByEventId(eventId: Long): LiveData<ListShortcutsCache?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(listShortcutsCache: ListShortcutsCache)
}
