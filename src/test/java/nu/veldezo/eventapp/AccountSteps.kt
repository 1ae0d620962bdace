package nu.veldezo.eventapp

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.login.LoginActivity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ComponentController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import nu.veldezo.shared.data.model.NetworkError
import app.preferences.AppPreferences
import stubs.server.Json

/** Steps shared by the settings, Sport ID and pin code tests: the screens as the user reaches them. */
object AccountSteps {
    fun eventLink(id: Long): Uri = Uri.parse("https://share.events-platform.example/tracx/event?event_id=$id")

    /** As AppRun.settle, also letting the main looper's clock run on (debounced lists, delayed posts). */
    fun settle(millis: Long = 2000) {
        // One step per 100 ms of looper time, so 2000 gives 20 steps and about 0.4 s of real time;
        // under 100 nothing runs.
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The app from a shared link of event 2 (no updates yet), then the timeline's "tap here" to the settings. */
    fun openSettings(): MainActivity {
        val main = AppRun.launch(AppRun.intent(eventLink(2)))
        val empty = main.getString(R.string.timeline_updates_empty)
        // Waits, by default up to 15 s, for the empty timeline's text.
        AppRun.settleUntil { find(main.window.decorView, empty) != null }
        if (find(main.window.decorView, empty) == null) {
            // The updates did not come with the start: pull the timeline down, as the user does
            val pull = AppRun.find(main.window.decorView) { it is SwipeRefreshLayout } as SwipeRefreshLayout
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        // click waits again for the text, which covers the refresh started above.
        click(main.window.decorView, empty)
        settle()
        return main
    }

    fun find(root: View, text: String): View? = when {
        // Visibility is checked only on the matching view, so the whole tree is walked, hidden
        // groups included.
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the shown view with [text] (once it shows: a loaded machine's answers come later), or the nearest
     *  clickable view that holds it. */
    fun click(root: View, text: String) {
        AppRun.settleUntil { find(root, text) != null }
        var view: View = find(root, text) ?: error("\"$text\" not shown in ${AppRun.visibleTexts(root)}")
        // Climbs to the first clickable ancestor and stops at the root, which is clicked if
        // nothing is clickable. Nothing settles here; the callers do that.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /** The screen's "Log in", then the Sport ID login with [email] and [password]; the login screen. */
    fun logIn(main: MainActivity, email: String = "demo@example.com", password: String = "demo-password"): LoginActivity {
        click(main.window.decorView, main.getString(R.string.settings_log_in))
        val login = next(main, LoginActivity::class.java)
        type(login, R.id.email, email)
        type(login, R.id.password, password)
        login.findViewById<View>(R.id.login_button).performClick()
        settle()
        return login
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<VeldezoInput>(id).editText.setText(text)
    }

    /** The lifecycle of an activity that is already running (built for an activity started by another). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> running(activity: T): ActivityController<T> {
        // Reflection builds a controller around an instance created elsewhere; setting the
        // attached flag makes the controller treat it as already attached.
        val controller = ActivityController::class.java.getDeclaredConstructor(Activity::class.java, Intent::class.java)
            .apply { isAccessible = true }.newInstance(activity, activity.intent)
        ComponentController::class.java.getDeclaredField("attached").apply { isAccessible = true }.setBoolean(controller, true)
        return controller as ActivityController<T>
    }

    /** The activity that [from] started last (a Sport ID screen), created as Android would; [from] goes to the back. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: error("nothing started")
        // When another activity was started, the message names its component.
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        // Same order as Android: the starter pauses before the new activity is created, and it
        // stops only after the new one is resumed.
        running(from).pause()
        // Added to launched, so AppTest ends the new activity after the test.
        return Robolectric.buildActivity(type, intent).setup().also { AppRun.launched += it }.get().also { running(from).stop(); settle(500) }
    }

    /** [screen] finished: [back] gets its result and comes to the front again. */
    fun returnTo(back: Activity, screen: Activity) {
        check(screen.isFinishing) { "${screen.javaClass.simpleName} still open: ${texts(screen)}" }
        // Hands the finished screen's result code and data to back's onActivityResult.
        shadowOf(back).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // restart then resume brings back from stopped to the front.
        running(back).restart().resume()
        settle()
    }

    fun texts(activity: Activity) = AppRun.visibleTexts(activity.window.decorView)

    /** A token of the demo account, signed in directly at the stub account service (as another device would). */
    fun demoAccountToken(): String {
        val signIn = AppRun.request("POST", AppRun.server.sportIdUrl + "v1/auth/login", null, """{"email":"demo@example.com","password":"demo-password"}""")
        // The token lies under api_token.token; the casts fail if the stub answers in another
        // shape.
        return ((Json.parse(signIn.second) as Map<*, *>)["api_token"] as Map<*, *>)["token"] as String
    }

    /** A new Sport ID account on the stub platform with a profile on [event] ([profile], then [eventSettings] if given),
     *  signed in on the device as the sign-in leaves it (its token kept); its bearer and the event profile's text. */
    @Suppress("UNCHECKED_CAST")
    fun signInWithANewAccount(firstName: String, lastName: String, profile: String = "{}", eventSettings: String? = null, event: Long = 1): Pair<String, String> {
        // nanoTime keeps every registered address unique, since one stub server serves every test
        // in the JVM.
        val signUp = Json.parse(AppRun.request("POST", AppRun.server.sportIdUrl + "v1/auth/register", null,
            """{"email":"${firstName.lowercase()}-${System.nanoTime()}@example.com","password":"$firstName-password","first_name":"$firstName","last_name":"$lastName"}""").second) as Map<String, Any?>
        val token = signUp["api_token"] as Map<String, Any?>
        val bearer = token["token"] as String
        var kept = AppRun.request("POST", "events/$event/profile", bearer, profile).second
        // When event settings are given, the PATCH answer replaces the POST answer as the returned
        // text.
        if (eventSettings != null) kept = AppRun.request("PATCH", "events/$event/profile", bearer, """{"event_settings":$eventSettings}""").second
        // commit writes synchronously, so the token is there when the app next reads its
        // preferences.
        AppPreferences.defaultPreferences.edit().putString("token", """{"token":"$bearer","refresh_token":"${token["refresh_token"]}"}""").commit()
        return bearer to kept
    }
}
