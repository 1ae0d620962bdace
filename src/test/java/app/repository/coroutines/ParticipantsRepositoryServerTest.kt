package app.repository.coroutines

import android.app.Application
import app.api.ParticipantApi
import app.di2.Constants
import app.network.model.EnvelopedAdapterFactory
import app.network.model.PagedCollectionConverterFactory
import app.preferences.AppPreferences
// The extension ParticipantRetrieveContinuation.kt declares (it stores what it reads by the repository's saveParticipant)
import app.repository.coroutines.retrieveParticipant as retrieveAndCacheParticipant
import json.ModelAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import kotlinx.coroutines.runBlocking
import nl.quanoro.country_data.moshi.CountryAdapter
import nu.veldezo.event_core.data.model.DynamicOverlayType
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.PassingTriggerType
import nu.veldezo.event_core.data.model.RankingStatus
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.data.moshi.DurationAdapter
import nu.veldezo.event_core.data.moshi.LocalDateAdapter
import nu.veldezo.event_core.data.moshi.OnboardingPartAdapter
import nu.veldezo.event_core.data.moshi.ZonedDateTimeAdapter
import nu.veldezo.event_core.global.Feature
import okhttp3.OkHttpClient
import nu.veldezo.event_core.data.db.inMemoryEventDatabase
import nu.veldezo.shared.data.network.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.EventPlatformServer
import nu.veldezo.eventapp.AppRun

/**
 * The plain Application keeps the app's own application class from starting under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParticipantsRepositoryServerTest {

    companion object {
        // The JVM-wide stub server: app.di2.Constants reads its URLs once
        val server: EventPlatformServer = AppRun.server
    }

    // The app's Moshi, as app.di2.EventAppComponent builds it, with the adapters that are in the build
    private val moshi = Moshi.Builder()
        .add(ModelAdapterFactory())
        .add(EnvelopedAdapterFactory)
        .add(LocalDateAdapter())
        .add(ZonedDateTimeAdapter())
        .add(DurationAdapter())
        .add(CountryAdapter())
        .add(OnboardingPartAdapter())
        .add(Icon::class.java, EnumJsonAdapter.create(Icon::class.java).withUnknownFallback(null).nullSafe())
        .add(Sport::class.java, EnumJsonAdapter.create(Sport::class.java).withUnknownFallback(Sport.UNKNOWN).nullSafe())
        .add(DynamicOverlayType::class.java,
            EnumJsonAdapter.create(DynamicOverlayType::class.java).withUnknownFallback(DynamicOverlayType.TRACX).nullSafe())
        .add(TimingLoopType::class.java,
            EnumJsonAdapter.create(TimingLoopType::class.java).withUnknownFallback(TimingLoopType.SPLIT).nullSafe())
        .add(PassingTriggerType::class.java,
            EnumJsonAdapter.create(PassingTriggerType::class.java).withUnknownFallback(PassingTriggerType.TIMELINE).nullSafe())
        .add(Feature::class.java, EnumJsonAdapter.create(Feature::class.java).withUnknownFallback(Feature.UNKNOWN).nullSafe())
        .add(RankingStatus::class.java,
            EnumJsonAdapter.create(RankingStatus::class.java).withUnknownFallback(RankingStatus.UNOFFICIAL).nullSafe())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()

    // The app's Retrofit on the base URL setting (app.di2.Constants), which pointAppHere set to the stub server
    private val retrofit = Retrofit.Builder()
        .client(OkHttpClient())
        .addConverterFactory(PagedCollectionConverterFactory(moshi))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .baseUrl(Constants.API_BASE_URL)
        .build()

    @Test
    fun followedParticipantIsKeptByTheServer() {
        // Precondition: this fails fast if the base URL points anywhere other than the stub
        // server.
        assertEquals(server.apiUrl, Constants.API_BASE_URL)
        AppPreferences.initialize(RuntimeEnvironment.getApplication(), moshi)
        AppPreferences.selectedEventId = 1L
        // A new in-memory database per test, so rows cached by one test never reach another.
        val db = inMemoryEventDatabase(moshi)
        val repository = ParticipantsRepository(retrofit.create(ParticipantApi::class.java), db.participantDao(),
            db.participantsDao(), db.sportCountDao(), db.livePassingDao())
        runBlocking {
            // Starting state: the data set does not follow 102. The unfollow at the end puts that
            // back for later tests on the shared server.
            assertFalse(repository.retrieveAndCacheParticipant(102).isFollowing)

            val followed = repository.followParticipant(102, "")
            assertEquals(Status.SUCCESS, followed.status)

            // Read back from the server, through the repository: the follow was kept
            val read = repository.retrieveAndCacheParticipant(102)
            assertTrue(read.isFollowing)
            // and the repository stored what it read
            assertTrue(db.participantDao().getParticipant(102)!!.isFollowing)
            // The follow must also show in the following list the server returns.
            assertTrue(repository.retrieveFollowing(-1L).participants.any { it.id == 102L })
            // The server is shared by the JVM's tests: put back what the data set follows
            repository.unfollowParticipant(102)
        }
        db.close()
    }

    @Test
    fun retrievedParticipantIsStoredKeepingTheCachedOrder() {
        // Each test does its own setup, because JUnit fixes no order between tests.
        AppPreferences.initialize(RuntimeEnvironment.getApplication(), moshi)
        AppPreferences.selectedEventId = 1L
        val db = inMemoryEventDatabase(moshi)
        val api = retrofit.create(ParticipantApi::class.java)
        val repository = ParticipantsRepository(api, db.participantDao(), db.participantsDao(), db.sportCountDao(),
            db.livePassingDao())
        runBlocking {
            // The cache holds the participant in third place of the list it was shown in
            val cached = api.getParticipant(103, 1).copy(order = 3)
            db.participantDao().insert(cached)

            val answer = repository.retrieveAndCacheParticipant(103)
            assertNotNull(answer.lastPassing)

            // The repository read the cached order, called the API and stored the answer with the cached order and last passing
            val stored = db.participantDao().getParticipant(103)!!
            // The refresh kept the cached order instead of taking the server's.
            assertEquals(3, stored.order)
            assertEquals(cached.lastPassing, stored.lastPassing)
            // The state comes from the fresh answer.
            assertEquals(answer.state, stored.state)
        }
        db.close()
    }
}

