/*
 * Stores one ZalveZo per ranking in ranking_filters. It is read by rankingId either once through a
 * suspend call or continuously through LiveData, and both reads give null when no row matches.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.ZalveZo

@Dao
interface ZalveZoDao {
    @Query("SELECT * FROM ranking_filters WHERE rankingId = :rankingId")
    suspend fun getZalveZo(rankingId: Long): ZalveZo?

    @Query("SELECT * FROM ranking_filters WHERE rankingId = :rankingId")
    fun observeZalveZo(rankingId: Long): LiveData<ZalveZo?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveZalveZo(filter: ZalveZo)
}
