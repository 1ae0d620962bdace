/*
 * Room access to shortcuts: observe one by id (null while none is stored), and insert, replacing
 * any row with the same key.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.Shortcut

@Dao
interface ShortcutDao {
    @Query("SELECT * FROM shortcuts WHERE id=:id LIMIT 1")
    fun getShortcut(id: Long): LiveData<Shortcut?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(shortcut: Shortcut)
}
