/*
 * Room access to split data per participant: observe one participant's row, which is null until
 * stored, and replace it on insert.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.event.cache.ParticipantSplits

@Dao
interface ParticipantsDao {
    @Query("SELECT * FROM participant_splits WHERE participantId = :participantId")
    fun observeByParticipant(participantId: Long): LiveData<ParticipantSplits?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(splits: ParticipantSplits)
}
