/*
 * Room access for participants, with LiveData queries by race, by id, for all rows and for linked
 * participants, plus suspend reads, writes and deletes. saveOrUpdate decides per participant
 * between a partial update through ParticipantUpdate and a full insert, based on a prior
 * getParticipant read. The list overload repeats that for each element in order.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.data.model.ParticipantUpdate
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Participant

@Dao
interface ParticipantDao {

    @Query("SELECT * FROM participants WHERE raceId = :raceId")
    fun observeParticipantByRaceId(raceId: Long): LiveData<List<Participant>>

    @Query("SELECT * FROM participants WHERE id = :id")
    suspend fun getParticipant(id: Long): Participant?

    @Query("SELECT * FROM participants WHERE id = :id")
    fun observeParticipantById(id: Long): LiveData<Participant?>

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(participant: Participant)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(participant: ParticipantUpdate)

    @Query("SELECT * FROM participants")
    fun observeAll(): LiveData<List<Participant>>

    /**
     * The column is tested as a boolean, so only rows where it is nonzero match.
     */
    @Query("SELECT * FROM participants WHERE isLinkedParticipant")
    fun observeLiveParticipant(): LiveData<List<Participant>>

    @Query("DELETE FROM participants")
    suspend fun clear()

    // Updates the stored participant when it already exists, otherwise inserts it
    suspend fun saveOrUpdate(participant: Participant) {
        // Existence is decided by primary key id alone; differences in other fields do not matter.
        val existing = getParticipant(participant.id)
        if (existing != null) {
            // Every listed field is copied from the given participant, and the update matches the
            // stored row by id.
            update(
                ParticipantUpdate(
                    id = participant.id,
                    firstName = participant.firstName,
                    lastName = participant.lastName,
                    chipCode = participant.chipCode,
                    startNumber = participant.startNumber,
                    start = participant.start,
                    finishTime = participant.finishTime,
                    raceId = participant.raceId,
                    raceDistance = participant.raceDistance,
                    currentPosition = participant.currentPosition,
                    gender = participant.gender,
                    state = participant.state,
                    positions = participant.positions,
                    speed = participant.speed,
                    isFollowing = participant.isFollowing,
                    lastPassing = participant.lastPassing,
                    isLinkedParticipant = participant.isLinkedParticipant,
                    gpsEnabled = participant.gpsEnabled,
                    pausedAt = participant.pausedAt
                )
            )
        } else {
            insert(participant)
        }
    }

    /**
     * Each element does its own lookup and write in list order; an empty list writes nothing.
     */
    suspend fun saveOrUpdate(participants: List<Participant>) {
        participants.forEach { saveOrUpdate(it) }
    }

    @Query("DELETE FROM participants WHERE id IN (:ids)")
    suspend fun deleteAllByIds(ids: ArrayList<Long>)
}
