package app.repository.coroutines

import android.app.Application
import app.api.ParticipantApi
import app.di2.Constants
import app.network.model.EnvelopedAdapterFactory
import app.network.model.PagedCollectionConverterFactory
import app.preferences.AppPreferences
import json.ModelAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.io.File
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
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.EventPlatformServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParticipantsRepositoryServerTest {

    companion object {
        val server: EventPlatformServer = EventPlatformServer.start(File("stubs/server/sample-data.json"), 0).also { it.pointAppHere() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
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
        assertEquals(server.apiUrl, Constants.API_BASE_URL)
        AppPreferences.initialize(RuntimeEnvironment.getApplication(), moshi)
        AppPreferences.selectedEventId = 1L
        val api = retrofit.create(ParticipantApi::class.java)
        runBlocking {
            assertFalse(api.getParticipant(102, 1).isFollowing)
            val followed = api.followEvent(102, 1, mapOf("pincode" to ""))
            assertTrue(followed.isFollowing)
            assertTrue(api.getParticipant(102, 1).isFollowing)
        }
    }
}
