/*
 * Room access to sponsor categories: observe all, save a list replacing rows with the same keys,
 * delete all, or delete those whose id is not given.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.SponsorCategory

@Dao
interface SponsorCategoryDao {
    @Query("DELETE FROM sponsor_category")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveOrUpdate(categories: List<SponsorCategory>)

    /**
     * For example, with ids [1, 2] a category with id 3 is deleted.
     */
    @Query("DELETE FROM sponsor_category WHERE id NOT IN (:ids)")
    suspend fun deleteUnwanted(ids: List<Long>)

    @Query("SELECT * FROM sponsor_category")
    fun observeAll(): LiveData<List<SponsorCategory>>
}
