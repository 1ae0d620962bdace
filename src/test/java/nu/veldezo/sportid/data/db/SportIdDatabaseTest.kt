/*
 * Checks that Sport ID's Room database keeps one current user, that a second setCurrentUser with
 * the same id replaces the stored row, how the date, gender and avatar land in their columns, and
 * that clear empties the user table.
 */
package nu.veldezo.sportid.data.db

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.shared.data.model.Images
import nu.veldezo.sportid.data.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportIdDatabaseTest {

    // Opened as Sport ID's object graph opens it; the signed-in user is stored, replaced, then cleared.
    @Test
    fun storesReplacesAndClearsTheCurrentUser() {
        // Room runs queries and transactions on the calling thread, so each suspend DAO call has
        // finished when runBlocking returns and the raw queries below see its write.
        val direct = java.util.concurrent.Executor { it.run() }
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SportIdDatabase::class.java, "database_sport_id.db")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .setQueryExecutor(direct)
            .setTransactionExecutor(direct)
            .build()
        // Id 4 stays the same in the copy below; Date(0) is the epoch, so its stored value read
        // back below is 0.
        val user = User(4, "Ann", "Lee", Date(0), "ann@example.org", null, Gender.values().first(), Images("t.jpg", null), 30)

        runBlocking {
            db.sportIdDao.setCurrentUser(user)
            // A count of 1 afterwards shows this call replaced the row for id 4 rather than adding
            // a second one.
            db.sportIdDao.setCurrentUser(user.copy(firstName = "Anna"))
        }
        db.query("SELECT first_name, date_of_birth, gender, avatar_thumbnail FROM user", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Anna", it.getString(0))
            assertEquals(0L, it.getLong(1))
            // The gender column holds the enum's key string.
            assertEquals(Gender.values().first().key, it.getString(2))
            assertEquals("t.jpg", it.getString(3))
        }

        runBlocking { db.sportIdDao.clear() }
        // After clear no user row is left.
        db.query("SELECT * FROM user", null).use { assertEquals(0, it.count) }
        db.close()
    }
}
