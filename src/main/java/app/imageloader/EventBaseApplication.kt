/*
 * Sets up the process-wide services when the application starts, in an order where later steps
 * depend on earlier ones. On Android 7.0 it first asks for TLSv1.2 and updates the security
 * provider. It then loads country data and builds the SportId dependency tree. The session and
 * network error mapper are initialized with SportId's Moshi next, and Firebase starts only when
 * the config asks for it. Crash reporting, logging, the TrueTime clock, JSON parsing, preferences,
 * image loading and three notification channels follow. It ends by ensuring a device uuid when no
 * session token exists and by applying the saved theme.
 */
package app.imageloader

import android.app.Application
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.logging.BugsnagLogTree
import appcontext.AppContext
import bridge.SportIdConfig
import coil.Coil
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Moshi
import app.sports.ConfigBridge
import eventapp.ActiveEvent
import app.support.DeepLinkShare
import app.support.TrueTimeStorage
import json.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber as Logger
import app.preferences.AppPreferences
import errors.ErrorReporter
import reporting.ErrorReporterConfig
import session.AppSession
import app.sportid.SportId
import app.countries.CountryLookup
import sportid.network.NetworkErrorMapper
import theme.applyTheme
import com.instacart.library.truetime.TrueTime
import java.security.NoSuchAlgorithmException
import java.time.Instant
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.net.ssl.SSLContext
import kotlin.math.abs

/**
 * The three injected fields are lateinit, so each must already be assigned when onCreate reads it,
 * or the read throws UninitializedPropertyAccessException.
 */
abstract class EventBaseApplication : Application() {

    @Inject lateinit var moshi: Moshi
    @Inject lateinit var configBridge: ConfigBridge
    @Inject lateinit var bugsnagOkHttpPlugin: BugsnagOkHttpPlugin

    override fun onCreate() {
        super.onCreate()

        // The check uses equality, so only API 24 runs these steps. Each failure is printed, and
        // startup continues without it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // Request TLSv1.2 and update the security provider on Android 7.0
            try {
                SSLContext.getInstance("TLSv1.2")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            try {
                ProviderInstaller.installIfNeeded(this)
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            }
        }

        CountryLookup.load(this)
        // This runs before the next two lines, which both read SportId.moshi.
        SportId.createDependencyTree(this, SportIdConfig(configBridge))
        AppSession.initialize(this, SportId.moshi)
        NetworkErrorMapper.initialize(SportId.moshi)

        if (configBridge.useFirebase) {
            initFirebase()
        }

        // Initialize bugsnag
        Bugsnag.start(
            this,
            Configuration.load(this).apply {
                // Bugsnag treats stack frames under these package prefixes as the app's own code.
                // NDK crash capture is turned off, and every report is tagged with the production
                // release stage.
                projectPackages = setOf("nu.veldezo.eventapp", "nu.veldezo.event_core", "nu.veldezo.shared", "nu.veldezo.sportid", "nu.veldezo.location")
                enabledErrorTypes.ndkCrashes = false
                releaseStage = "production"
                addPlugin(bugsnagOkHttpPlugin)
            }
        )

        // Bugsnag Logtree
        Logger.plant(BugsnagLogTree())

        // This returns at once, because the clock sync runs on a background coroutine while
        // onCreate carries on.
        initTrueTime()

        AppContext.application = this
        JsonParser.initialize(moshi)
        ErrorReporter.configure(ErrorReporterConfig(true, 30000L, 2))
        ActiveEvent.initialize(this, configBridge.appId)
        AppPreferences.initialize(this, moshi)
        // When appId is null, the share id falls back to "tracx". Otherwise it uses the id's
        // string form.
        DeepLinkShare.applicationId = configBridge.appId?.toString() ?: "tracx"

        Coil.setImageLoader(ImageLoaderFactory(this))

        // Initialize notification channels
        val notificationChannelGeneral = NotificationChannelCompat.Builder(
            "general",
            NotificationManagerCompat.IMPORTANCE_DEFAULT
        ).run {
            // All three channels use default importance and differ only in id, name and
            // description.
            setName(getString(R.string.notification_channel_name_general))
            setDescription(getString(R.string.notification_channel_description_general))
            build()
        }

        val notificationChannelLiveTracking = NotificationChannelCompat.Builder(
            "live_tracking",
            NotificationManagerCompat.IMPORTANCE_DEFAULT
        ).run {
            setName(getString(R.string.notification_channel_name_live_tracking))
            setDescription(getString(R.string.notification_channel_description_live_tracking))
            build()
        }

        val notificationChannelGpsTracking = NotificationChannelCompat.Builder(
            "gps_tracking",
            NotificationManagerCompat.IMPORTANCE_DEFAULT
        ).run {
            setName(getString(R.string.notification_channel_name_gps_tracking))
            setDescription(getString(R.string.notification_channel_description_gps_tracking))
            build()
        }

        NotificationManagerCompat.from(this).apply {
            // The compat call creates nothing on API levels below 26, which have no notification
            // channels.
            createNotificationChannelsCompat(listOf(notificationChannelGeneral, notificationChannelLiveTracking, notificationChannelGpsTracking))
        }

        // Without a stored token, make sure a unique device id exists and log it
        if (AppSession.token == null) {
            // A uuid is assigned only when none is set, so an existing value is never replaced
            // here.
            if (AppSession.uuid == null) {
                AppSession.uuid = UUID.randomUUID().toString()
            }
            Logger.e("UUID: %s", AppSession.uuid)
        }

        // Load app appearance
        AppPreferences.appAppearance.setting.applyTheme()
    }

    /**
     * Builds the Firebase options from string resources and registers them as the default app.
     * FirebaseApp throws if a default app already exists, so this should run once per process.
     */
    fun initFirebase() {
        val options = FirebaseOptions.Builder()
            .setApplicationId(resources.getString(R.string.google_app_id))
            .setApiKey(resources.getString(R.string.google_api_key))
            .setDatabaseUrl(resources.getString(R.string.firebase_database_url))
            .setGcmSenderId(resources.getString(R.string.gcm_defaultSenderId))
            .setStorageBucket(resources.getString(R.string.google_storage_bucket))
            .setProjectId(resources.getString(R.string.project_id))
            .build()
        FirebaseApp.initializeApp(this, options)
    }

    /**
     * The current instant is captured before the coroutine starts, so the staleness check compares
     * against launch time rather than the time the job runs.
     */
    fun initTrueTime() {
        val trueTimeStorage = TrueTimeStorage(this)
        val trueTime = TrueTime.build().withCustomizedCache(trueTimeStorage)
        val instant = Instant.now()
        // The scope is created inline and not kept, so nothing can cancel this job. The work runs
        // on IO because TrueTime.initialize makes a blocking network call.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch(Dispatchers.IO) {
            try {
                // A missing init time reads as 0, which always counts as stale, so the first
                // launch clears the cache. A stored time 10 hours old gives 36,000,000 ms, below
                // the 43,200,000 ms limit, so the cache is kept.
                val isStale = abs(instant.toEpochMilli() - trueTimeStorage.get("com.instacart.library.truetime.cache_init_time", 0L)) >= TimeUnit.HOURS.toMillis(12L)
                when (isStale) {
                    true -> {
                        Logger.e("Cache is stale. Clearing and setting new init time.")
                        trueTimeStorage.clear()
                        trueTimeStorage.put("com.instacart.library.truetime.cache_init_time", instant.toEpochMilli())

                        trueTime.initialize()
                    }
                    else -> {
                        trueTime.initialize()
                    }
                }
            } catch (e: Exception) {
                Logger.e("TRUE_TIME: Something went wrong when trying to initialize TrueTime")
            }
        }
    }
}
