/*
 * Caches rankings per race: saveRankings replaces rows by key in bulk, reads filter by raceId, and
 * the deletes clear either every race or one race.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Ranking

@Dao
interface RankingDao2 {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveRankings(ranking: List<Ranking>)

    /**
     * Typed as a single nullable Ranking, so it delivers one matching row or null, while
     * getRankings returns all of them.
     */
    @Query("SELECT * FROM rankings WHERE raceId = :raceId")
    fun observeRankings(raceId: Long): LiveData<Ranking?>

    @Query("DELETE FROM rankings")
    suspend fun deleteRankings()

    @Query("DELETE FROM rankings WHERE raceId = :raceId")
    suspend fun deleteRankingsByRaceId(raceId: Long)

    @Query("SELECT * FROM rankings WHERE raceId = :raceId")
    suspend fun getRankings(raceId: Long): List<Ranking>
}
