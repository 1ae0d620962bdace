/*
 * Holds one GpsLiveTrackingSession row in the preference table: both reads select id 1, saves
 * replace by key, and deletePreferences empties the table, after which observers get null.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.event.cache.GpsLiveTrackingSession
import kotlinx.coroutines.flow.Flow

@Dao
interface PreferenceDao {

    @Query("SELECT * FROM preference WHERE id = 1")
    fun observePreferences(): LiveData<GpsLiveTrackingSession?>

    /**
     * Suspend one-shot read; null when row 1 is absent.
     */
    @Query("SELECT * FROM preference WHERE id = 1")
    suspend fun getPreferences(): GpsLiveTrackingSession?

    @Query("DELETE FROM preference")
    suspend fun deletePreferences()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun savePreferences(preference: GpsLiveTrackingSession)
}
