/*
 * Opens Room's EventDatabase in memory and checks two DAOs against it. Each test writes inside
 * runBlocking and then reads back through LiveData. Queries and transactions run on the calling
 * thread, so each write has finished when runBlocking returns. The observer is only called once
 * the main looper is idled, so every test idles it before it asserts.
 */
package nu.veldezo.event_core.data.db

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.json.EventJsonConverter
import com.squareup.moshi.Moshi
import converters.GenderConverter
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.SponsorCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** EventDatabase in memory, its queries and transactions run on the calling thread; the tests' one way to open it. */
fun inMemoryEventDatabase(moshi: Moshi = Moshi.Builder().build()): EventDatabase {
    // Runs each task at once on the caller's thread; it is used as both the query and the
    // transaction executor.
    val direct = java.util.concurrent.Executor { it.run() }
    // Without a file name the database lives in memory and is gone once closed. The moshi
    // parameter only reaches EventJsonConverter and defaults to a plain Moshi.
    return Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java)
        .addTypeConverter(EventJsonConverter(moshi))
        .addTypeConverter(GenderConverter())
        .allowMainThreadQueries()
        .setQueryExecutor(direct)
        .setTransactionExecutor(direct)
        .build()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventDatabaseTest {

    @Test
    fun writesAndReadsAShortcut() {
        val db = inMemoryEventDatabase()
        val shortcut = Shortcut(7, "Results", "Live results", null, "https://example.org", "Open")

        runBlocking { db.shortcutDao().insert(shortcut) }
        var read: Shortcut? = null
        // read stays null until the main looper runs the LiveData delivery.
        db.shortcutDao().getShortcut(7).observeForever { read = it }
        shadowOf(Looper.getMainLooper()).idle()

        // The shortcut stored under id 7 must equal the one written.
        assertEquals(shortcut, read)
        db.close()
    }

    // The sponsor sync drops the stored categories that the server no longer sends.
    @Test
    fun deleteUnwantedKeepsOnlyTheGivenSponsorCategories() {
        val db = inMemoryEventDatabase()
        // Three categories with ids 1, 2 and 3.
        val categories = listOf(1L, 2L, 3L).map { SponsorCategory(it, "Category $it", emptyList(), null) }

        runBlocking {
            db.sponsorCategoryDao().saveOrUpdate(categories)
            // Ids 1 and 3 are kept, so only category 2 is deleted.
            db.sponsorCategoryDao().deleteUnwanted(listOf(1L, 3L))
        }
        var read: List<SponsorCategory>? = null
        db.sponsorCategoryDao().observeAll().observeForever { read = it }
        shadowOf(Looper.getMainLooper()).idle()

        // The ids are sorted, so the order the DAO returns does not matter: [1, 2, 3] minus 2
        // gives [1, 3].
        assertEquals(listOf(1L, 3L), read?.map { it.id }?.sorted())
        db.close()
    }
}
