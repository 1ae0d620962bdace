package nu.veldezo.eventapp

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): `mvn -B test -Dtest=StartApp`. Starts the stub event platform, then the app's
 * launcher activity from the manifest (the application class first), lets SplashActivity hand over to MainActivity,
 * prints the texts that the screen shows and saves it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    companion object {
        // Before the application is made: its component reads the base URLs (app.di2.Constants) when it starts
        @JvmStatic @BeforeClass fun startServer() {
            // Only reading the server is needed here: it has to run before Robolectric makes the
            // application for the first test.
            AppRun.server
        }
    }

    @Test
    fun start() {
        // Without an intent the manifest's launcher starts, and what comes back is the
        // MainActivity that SplashActivity hands over to.
        val main = AppRun.launch()
        println(AppRun.visibleTexts(main.window.decorView).joinToString("\n"))
        AppRun.screenshot(main, File("target/start-screen.png"))
    }
}
