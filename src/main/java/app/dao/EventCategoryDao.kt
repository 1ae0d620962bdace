/*
 * Room access for cached event categories: a LiveData read of event_categories, a one-shot suspend
 * read from favourite_events_cache, a replacing save and a delete of all event_categories rows.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.event.cache.FavouriteEventsCache
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.EventCategoryCollection

@Dao
interface EventCategoryDao {

    @Query("SELECT * FROM event_categories")
    fun observeEventCategories(): LiveData<FavouriteEventsCache?>

    /**
     * LIMIT 1 yields at most one row, and null when the table is empty.
     */
    @Query("SELECT * FROM favourite_events_cache LIMIT 1")
    suspend fun getEventCategories(): FavouriteEventsCache?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveEventCategories(cache: FavouriteEventsCache)

    @Query("DELETE FROM event_categories")
    suspend fun deleteEventCategories()
}
