/*
 * Room access to the current user; setting a user again overwrites any row with a conflicting key.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.sportid.data.model.User

/** The signed-in Sport ID user that [nu.veldezo.sportid.data.db.SportIdDatabase] keeps. */
@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setCurrentUser(user: User)

    @Query("DELETE FROM user")
    suspend fun clear()
}
