/*
 * Room access to the per-event notifications cache, read once or as LiveData and written by
 * replacement.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.event.cache.NotificationsCache

@Dao
interface ApplicationDao {
    /**
     * LIMIT 1 gives at most one row per event, or null when none is cached.
     */
    @Query("SELECT * FROM notifications_cache WHERE eventId = :eventId LIMIT 1")
    fun observeNotifications(eventId: Long): LiveData<NotificationsCache?>

    @Query("SELECT * FROM notifications_cache WHERE eventId = :eventId LIMIT 1")
    suspend fun getNotifications(eventId: Long): NotificationsCache?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveNotifications(cache: NotificationsCache)

    /**
     * Clears the cache for every event, not for one.
     */
    @Query("DELETE FROM notifications_cache")
    suspend fun deleteAll()
}

/** The event's cached notifications, observed */
fun ApplicationDao.getCache(eventId: Long): LiveData<NotificationsCache?> = observeNotifications(eventId)
