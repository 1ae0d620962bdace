package nu.veldezo.eventapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import nu.veldezo.event_core.feature.main.MainActivity
import com.google.firebase.FirebaseApp
import errors.ErrorReporter
import eventapp.ActiveEvent
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import stubs.server.EventPlatformServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Starts the app as Android does, against the stub event platform (stubs/server), and looks at what it shows. */
object AppRun {
    val server: EventPlatformServer by lazy {
        // Port 0 lets the system pick a free port. Being lazy, the server starts once per JVM, on
        // first use.
        EventPlatformServer.start(File("stubs/server/sample-data.json"), 0).also { it.pointAppHere() }
    }

    /** The launcher intent of the manifest, or with [link] the intent that opens that shared link. */
    fun intent(link: Uri? = null): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails if the manifest declares no launcher activity.
        if (link == null) return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolved through the manifest's intent filters, so the target is whichever activity
        // takes this link as VIEW/BROWSABLE; the !! fails if none does.
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        return view.setClassName(target.packageName, target.name)
    }

    /** The last launched MainActivity's controller (to pause and resume it as the user leaves and comes back). */
    lateinit var controller: ActivityController<MainActivity>

    /** The activities a test started (AppTest ends them after it). */
    val launched = mutableListOf<ActivityController<*>>()

    /** Starts the activity [intent] names (SplashActivity), then the one it hands over to (MainActivity). */
    fun launch(intent: Intent = intent()): MainActivity {
        val first = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // Created only: SplashActivity hands over and finishes in onCreate, and its splash screen holds every frame
        val splash = Robolectric.buildActivity(first, intent).create().also { launched += it }.get()
        val next = shadowOf(splash).nextStartedActivity
        // setup takes MainActivity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { launched += it }
        val main = controller.get()
        settle()
        return main
    }

    /** Runs the main looper while the app's requests to the stub server come back. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // idle runs only what is due now and never moves the clock, so delayed posts wait (see
            // AccountSteps.settle).
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Clicks the shown view with [text] (or its nearest clickable parent), as the user taps it, and settles. */
    fun click(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("No \"$text\" on the screen: ${visibleTexts(activity.window.decorView)}")
        // The !! fails if no ancestor is clickable.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    fun find(view: View, test: (View) -> Boolean): View? = when {
        // The test is tried on a view before its children, so a matching group wins. Visibility is
        // left to the test.
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** Runs the main looper until [done] holds (a slow machine's requests take longer), or [millis] have passed. */
    fun settleUntil(millis: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // Polls every 100 ms and returns quietly on timeout; callers assert afterwards.
        while (!done() && System.currentTimeMillis() < end) settle(100)
    }

    fun visibleTexts(view: View): List<String> = when {
        // A hidden view hides its subtree, and blank texts are left out.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** A request to the stub platform ([path] under its API unless a full URL) as [bearer]'s account, or as this
     *  device without one; the answer's status and text. */
    fun request(method: String, path: String, bearer: String? = null, json: String? = null): Pair<Int, String> {
        val url = if (path.startsWith("http")) path else server.apiUrl + path
        // GET and DELETE without json go with no body; every other method gets a JSON body, empty
        // when json is null.
        val body = if (json == null && method in setOf("GET", "DELETE")) null else json.orEmpty().toRequestBody("application/json".toMediaType())
        val call = Request.Builder().url(url).method(method, body).apply { bearer?.let { header("Authorization", "Bearer $it") } }.build()
        // The response is closed by use. Error statuses come back as a status and text, not as an
        // exception.
        return OkHttpClient().newCall(call).execute().use { it.code to it.body!!.string() }
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // The decor view must be laid out: a width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Base of the tests that start the app: the stub server runs before the application is made (its component reads
 *  the base URLs, app.di2.Constants, once), one server for the whole JVM. */
abstract class AppTest {
    // An uncaught exception on any of the app's threads ends the process on Android: kept here, it fails the test
    private val uncaught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    @Before fun keepUncaught() {
        // Replaced before each test and cleared after it in endProcess.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> uncaught += AssertionError("Uncaught on \"${thread.name}\"", e) }
    }

    // Android makes the application once a process, Robolectric once a test: the test's screens end and what the app
    // keeps statically goes with the process (Firebase's apps, the active event, the times of reported errors: the
    // host's clock starts again with each test)
    @After fun endProcess() {
        // runCatching lets every activity be ended even when one already finished throws.
        AppRun.launched.forEach { runCatching { it.pause().stop().destroy() } }
        AppRun.launched.clear()
        FirebaseApp.clearInstancesForTest()
        // The active event is static, so it would otherwise leak into the next test.
        ActiveEvent.eventLiveData.value = null
        (ErrorReporter::class.java.getDeclaredField("reportedAt").apply { isAccessible = true }.get(ErrorReporter) as ArrayDeque<*>).clear()
        // FileProvider keeps the roots it read statically: the next test's application has other directories
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Cleared before throwing, so the next test starts without this handler.
        Thread.setDefaultUncaughtExceptionHandler(null)
        // Only the first uncaught throwable fails the test; the rest are dropped.
        synchronized(uncaught) { uncaught.firstOrNull() }?.let { throw it }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            // Reading the lazy property starts the server before any test's application is made.
            AppRun.server
        }
    }
}
