/*
 * Room access to a single stored profile: both reads take the first row, insert replaces a row on
 * conflict, and deleteAll clears the table.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.Profile

@Dao
interface ProfileDao {
    @Query("SELECT * FROM profile LIMIT 1")
    fun observeProfile(): LiveData<Profile?>

    @Query("SELECT * FROM profile LIMIT 1")
    suspend fun retrieveProfile(): Profile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(profile: Profile)

    /**
     * Afterwards both reads give null.
     */
    @Query("DELETE FROM profile")
    suspend fun deleteAll()
}
