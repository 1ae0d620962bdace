/*
 * Room access to cached event settings keyed by eventId: observe or read one row, replace it on
 * insert, or clear the table.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.event.cache.EventSettingsCache

@Dao
interface AnonymousSettingsDao {
    /**
     * Emits null while no row exists for the event, and emits again whenever the table changes.
     */
    @Query("SELECT * FROM anonymous_settings WHERE eventId = :eventId")
    fun observeByEvent(eventId: Long): LiveData<EventSettingsCache?>

    @Query("SELECT * FROM anonymous_settings WHERE eventId = :eventId")
    suspend fun getByEvent(eventId: Long): EventSettingsCache?

    @Query("DELETE FROM anonymous_settings")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(settings: EventSettingsCache)
}
