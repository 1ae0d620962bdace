/*
 * Room access to contact information: observe one row by id, replace it on save, or delete every
 * row.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.ContactInfo

@Dao
interface ContactInfoDao {
    @Query("SELECT * FROM contact_info WHERE id = :id")
    fun observeById(id: Long): LiveData<ContactInfo>

    @Query("DELETE FROM contact_info")
    suspend fun deleteAll()

    /**
     * A save with an id that is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveContactInfo(contactInfo: ContactInfo)
}
