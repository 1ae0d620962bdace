/*
 * Robolectric tests of the Sport ID object graph. Each test makes a ConfigBridge from a dynamic
 * proxy and passes it to SportId.createDependencyTree, which has to run before anything is read
 * from Koin's GlobalContext or from SportId.moshi. The first test checks what the graph hands out.
 * The second builds the graph once for each design and starts five screens on each one.
 */
package app.sportid

import android.app.Application
import app.sports.ConfigBridge
import app.sync.UserSyncer
import bridge.SportIdConfig
import nu.veldezo.sportid.data.db.SportIdDatabase
import nu.veldezo.sportid.data.model.AuthToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import nu.veldezo.sportid.password.change.ChangePasswordActivity
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.image.ImageViewModel
import android.content.Intent
import app.countries.CountryLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportIdTest {

    // As EventBaseApplication starts it: the object graph hands out the account service's pieces and its Moshi.
    @Test
    fun dependencyTreeHandsOutItsPieces() {
        // The proxy answers "test" for appName and null for every other method, so a ConfigBridge
        // method with a primitive return type would throw if the graph called it.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigBridge::class.java)) { _, method, _ ->
            if (method.name == "appName") "test" else null
        } as ConfigBridge
        SportId.createDependencyTree(RuntimeEnvironment.getApplication(), SportIdConfig(config, "http://localhost/"))

        val koin = GlobalContext.get()
        // assertSame, not assertEquals: the UserSyncer must hold this very proxy, which shows the
        // graph was built from this config.
        assertSame(config, koin.get<UserSyncer>().configBridge)
        // There is no assertion here: the test fails only if the database or its DAO cannot be
        // made.
        koin.get<SportIdDatabase>().sportIdDao
        val json = SportId.moshi.adapter(AuthToken::class.java).toJson(AuthToken("a", "b"))
        // An AuthToken("a", "b") written to JSON and read back with the same adapter must equal
        // the original.
        assertEquals(AuthToken("a", "b"), SportId.moshi.adapter(AuthToken::class.java).fromJson(json))
    }

    // Each Sport ID screen starts on the object graph with the fragment of each design.
    @Test
    fun screensStart() {
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigBridge::class.java)) { _, method, _ ->
            if (method.name == "appName") "test" else null
        } as ConfigBridge
        val app = RuntimeEnvironment.getApplication()
        // The country data is loaded before any screen starts; the lower-case code "nl" resolving
        // to alpha-3 "NLD" shows the load worked.
        CountryLookup.load(app)
        assertEquals("NLD", CountryLookup.findByCode("nl").alpha3)
        for (design in nu.veldezo.sportid.SportIdDesign.values()) {
            // The graph is rebuilt on each pass, so the five screens below read the graph of the
            // current design.
            SportId.createDependencyTree(app, SportIdConfig(config, "http://localhost/", design))
            for (screen in listOf(LoginActivity::class.java, RegisterActivity::class.java, ForgotPasswordActivity::class.java, ChangePasswordActivity::class.java, ImageActivity::class.java)) {
                // Every screen gets the same intent, with a "type" extra of
                // ImageViewModel.Type.ACCOUNT.
                val intent = Intent(app, screen).putExtra("type", ImageViewModel.Type.ACCOUNT)
                // setup() takes the activity through create, start, resume and visible, so
                // fragments committed during those steps are in its fragment manager.
                val activity = Robolectric.buildActivity(screen, intent).setup().get()
                // The screen's simple name is the failure message, so a failure shows which of the
                // five screens had no fragment.
                org.junit.Assert.assertTrue(screen.simpleName, activity.supportFragmentManager.fragments.isNotEmpty())
            }
        }
    }
}
