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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import stubs.server.EventPlatformServer

/** Starts the app as Android does, against the stub event platform (stubs/server), and looks at what it shows. */
object AppRun {
    val server: EventPlatformServer by lazy {
        EventPlatformServer.start(File("stubs/server/sample-data.json"), 0).also { it.pointAppHere() }
    }

    /** The launcher intent of the manifest, or with [link] the intent that opens that shared link. */
    fun intent(link: Uri? = null): Intent {
        val app = RuntimeEnvironment.getApplication()
        if (link == null) return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        return view.setClassName(target.packageName, target.name)
    }

    /** Starts the activity [intent] names (SplashActivity), then the one it hands over to (MainActivity). */
    fun launch(intent: Intent = intent()): MainActivity {
        val first = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // Created only: SplashActivity hands over and finishes in onCreate, and its splash screen holds every frame
        val splash = Robolectric.buildActivity(first, intent).create().get()
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle()
        return main
    }

    /** Runs the main looper while the app's requests to the stub server come back. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
