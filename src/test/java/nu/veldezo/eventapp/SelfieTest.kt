package nu.veldezo.eventapp

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.camera.lifecycle.HostCamera
import app.imageloader.ActionGlobalSelfieActionBottomSheetFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.Json

/** Selfies with the event's overlays, published to the event and removed; following by a scanned QR code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfieTest : AppTest() {

    @Before
    fun allowTheCamera() {
        // Granted before each test, so the camera opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun restore() {
        // The scene is shared state of the host camera; cleared so a later test does not shoot
        // this one.
        HostCamera.scene = null
        // Participant 104 is unfollowed, so the QR test starts without following them.
        People.api("POST", "events/1/following/104/unfollow")
    }

    @Test
    fun aSelfieIsTakenWithTheEventsOverlaysAndSaved() {
        val main = People.openEvent1()
        Selfies.openCamera(main)
        // The event's overlays: the user picks the second by its name
        assertTrue(People.texts(main).toString(), People.texts(main).containsAll(listOf("Finisher frame", "Race day")))
        People.click(main.window.decorView, "Race day")
        Selfies.shoot(main)
        // The front camera's photo is mirrored back (the scene's red left half is on the right), in the overlay's green frame
        val photo = (main.findViewById<ImageView>(R.id.selfie).drawable as BitmapDrawable).bitmap
        // At 1% and 99% of the width is the overlay's green frame. The scene was red left, blue
        // right; mirrored, 30% is blue and 70% is red.
        assertEquals(listOf(Color.GREEN, Color.BLUE, Color.RED, Color.GREEN), listOf(0.01f, 0.3f, 0.7f, 0.99f).map { Selfies.colour(photo, it) })

        People.click(main.window.decorView, "Share")
        AppRun.settleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent; its stream is the saved photo.
        val saved = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val file = BitmapFactory.decodeStream(main.contentResolver.openInputStream(saved))
        // The saved file is as wide as the photo shown, so it is the full photo and not a scaled
        // one.
        assertEquals(photo.width, file.width)
    }

    @Test
    fun aPublishedSelfieIsOnTheEventUntilItsActionsSheetRemovesIt() {
        val (main, bearer) = Selfies.openEvent1WithProfile()
        Selfies.takeSelfie(main)
        // The checkbox has to be ticked before publishing.
        main.findViewById<View>(R.id.event_use_checkbox).performClick()
        People.click(main.window.decorView, "Publish to the event")
        // single() also asserts that publishing made exactly one selfie on the timeline.
        val selfie = Selfies.selfies(bearer).single()
        assertTrue(People.texts(main).toString(), "Publish to the event" !in People.texts(main))

        // The actions sheet is opened directly, with the selfie as the event keeps it (its image
        // URL and id).
        main.navController.navigate(ActionGlobalSelfieActionBottomSheetFragment(selfie["image_url"] as String, (selfie["id"] as Number).toLong()))
        People.settle()
        // The sheet shares the selfie as the event keeps it, then removes it
        People.click(People.dialog(), "Share")
        AppRun.settleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared image still has the overlay's green frame at its left edge.
        assertEquals(Color.GREEN, Selfies.colour(BitmapFactory.decodeStream(main.contentResolver.openInputStream(shared)), 0.01f))
        People.click(People.dialog(), "Remove")
        People.click(People.dialog(), main.getString(R.string.general_yes))
        // Removing it leaves the account no selfies on the timeline.
        assertEquals(emptyList<Any>(), Selfies.selfies(bearer))
    }

    @Test
    fun theImageOverlayWelcomesToAnEventOnItsFirstOpening() {
        val main = AppRun.launch()
        // The first opening of this event shows its image overlay before the timeline.
        AppRun.click(main, "Berlin Triathlon")
        assertEquals(R.id.imageOverlayFragment, main.navController.currentDestination?.id)
        assertTrue(People.texts(main).containsAll(listOf("Welcome to Berlin Triathlon", "Follow the runners live.")))
        // Continue closes it, back to the event's timeline (where onboarding starts)
        AppRun.click(main, "Continue")
        assertTrue(runCatching { main.navController.getBackStackEntry(R.id.imageOverlayFragment) }.isFailure)
        // Throws when the timeline is not on the back stack, so this line is the assertion.
        main.navController.getBackStackEntry(R.id.timeline)
    }

    @Test
    fun aScannedQrCodeFollowsItsParticipant() {
        val main = People.openEvent1()
        main.findViewById<View>(R.id.favorites).performClick()
        People.settle()
        main.findViewById<View>(R.id.scan_qr_button).performClick()
        People.settle()
        assertEquals(R.id.scanQrFragment, main.navController.currentDestination?.id)
        // The participant's QR code (their profile shows it): their id and pin code as Base64 JSON
        val code = Base64.encodeToString("""{"id":104,"pin":null}""".toByteArray(), Base64.NO_WRAP)
        // A 400×400 matrix. Each cell is painted black where set and white elsewhere, as a camera
        // frame of the code would look.
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400)
        val frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 400) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        main.findViewById<BarcodeView>(R.id.scanner).showFrame(frame)
        People.settle()
        // The scan followed participant 104, then opened their detail.
        assertTrue(104L in People.followedIds())
        assertEquals(R.id.participantDetailBottomSheetFragment, main.navController.currentDestination?.id)
    }
}

internal object Selfies {
    /** Opens the selfie camera from the timeline's button and takes a photo of a scene red on the left, blue on the right. */
    fun takeSelfie(main: MainActivity) {
        openCamera(main)
        shoot(main)
    }

    /** Opens the selfie camera from the timeline's button, before a scene red on the left, blue on the right. */
    fun openCamera(main: MainActivity) {
        // The scene is 600×800 and red where x < 300, so its left half is red and its right half
        // blue.
        HostCamera.scene = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 600) for (y in 0 until 800) setPixel(x, y, if (x < 300) Color.RED else Color.BLUE)
        }
        People.click(main.window.decorView, "Take a selfie")
        assertEquals(R.id.selfie, main.navController.currentDestination?.id)
    }

    fun shoot(main: MainActivity) {
        main.findViewById<View>(R.id.button_shutter).performClick()
        // The confirmation shows once the photo is taken, so it marks the shot as done.
        AppRun.settleUntil { main.findViewById<View>(R.id.confirmation_container).isShown }
    }

    /** The photo's colour at [x] (a fraction of its width) halfway down, as the strongest of red, green and blue. */
    fun colour(photo: Bitmap, x: Float): Int = photo.getPixel((photo.width * x).toInt().coerceAtMost(photo.width - 1), photo.height / 2)
        .let { listOf(Color.red(it) to Color.RED, Color.green(it) to Color.GREEN, Color.blue(it) to Color.BLUE).maxBy { c -> c.first }.second }

    /** Opens event 1 signed in to a new Sport ID account with an event profile (a profile picture too). */
    fun openEvent1WithProfile(): Pair<MainActivity, String> {
        // The first value is the bearer token; the JSON gives the profile a picture on the stub
        // server.
        val bearer = AccountSteps.signInWithANewAccount("Sam", "Smit", """{"avatar_url":"${AppRun.server.baseUrl}files/avatar.png"}""").first
        return People.openEvent1() to bearer
    }

    /** The account's selfies on event 1's timeline. */
    @Suppress("UNCHECKED_CAST")
    fun selfies(bearer: String): List<Map<String, Any?>> =
        ((Json.parse(AppRun.request("GET", "events/1/timeline", bearer).second) as Map<String, Any?>)["updates"] as List<Map<String, Any?>>)
            .filter { it["type"] == "selfie" }
}
