/*
 * Keeps a single MireRia row: observeMireRia watches only id 1, so saveMireRia reaches observers
 * only when the saved row has that id.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.MireRia

@Dao
interface MireRiaDao {

    @Query("SELECT * FROM event_overview WHERE id = 1")
    fun observeMireRia(): LiveData<MireRia?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMireRia(cache: MireRia)
}
