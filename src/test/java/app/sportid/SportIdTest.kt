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
import sportid.network.NetworkErrorMapper
import app.token.TokenSaver
import app.countries.CountryLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportIdTest {

    // As EventBaseApplication starts it: the object graph hands out the account service's pieces and its Moshi.
    @Test
    fun dependencyTreeHandsOutItsPieces() {
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigBridge::class.java)) { _, method, _ ->
            if (method.name == "appName") "test" else null
        } as ConfigBridge
        SportId.createDependencyTree(RuntimeEnvironment.getApplication(), SportIdConfig(config, "http://localhost/"))

        val koin = GlobalContext.get()
        assertSame(config, koin.get<UserSyncer>().configBridge)
        koin.get<SportIdDatabase>().sportIdDao
        val json = SportId.moshi.adapter(AuthToken::class.java).toJson(AuthToken("a", "b"))
        assertEquals(AuthToken("a", "b"), SportId.moshi.adapter(AuthToken::class.java).fromJson(json))
    }

    // Each Sport ID screen starts on the object graph with the fragment of each design.
    @Test
    fun screensStart() {
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigBridge::class.java)) { _, method, _ ->
            if (method.name == "appName") "test" else null
        } as ConfigBridge
        val app = RuntimeEnvironment.getApplication()
        CountryLookup.load(app)
        assertEquals("NLD", CountryLookup.findByCode("nl").alpha3)
        for (design in nu.veldezo.sportid.SportIdDesign.values()) {
            SportId.createDependencyTree(app, SportIdConfig(config, "http://localhost/", design))
            for (screen in listOf(LoginActivity::class.java, RegisterActivity::class.java, ForgotPasswordActivity::class.java, ChangePasswordActivity::class.java, ImageActivity::class.java)) {
                val intent = Intent(app, screen).putExtra("type", ImageViewModel.Type.ACCOUNT)
                val activity = Robolectric.buildActivity(screen, intent).setup().get()
                org.junit.Assert.assertTrue(screen.simpleName, activity.supportFragmentManager.fragments.isNotEmpty())
            }
        }
    }

    // The image screen's upload goes to the account's avatar on the account service (stubs/server), which the synced user then shows.
    @Test
    fun uploadsTheAccountAvatar() {
        val server = stubs.server.EventPlatformServer.start(java.io.File("stubs/server/sample-data.json"))
        try {
            val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigBridge::class.java)) { _, method, _ ->
                when (method.returnType) {
                    Int::class.javaPrimitiveType -> 1
                    Long::class.javaPrimitiveType -> 1L
                    Boolean::class.javaPrimitiveType -> false
                    String::class.java -> "test"
                    else -> null
                }
            } as ConfigBridge
            val app = RuntimeEnvironment.getApplication()
            CountryLookup.load(app)
            SportId.createDependencyTree(app, SportIdConfig(config, server.sportIdUrl))
            session.AppSession.initialize(app, SportId.moshi)
            NetworkErrorMapper.initialize(SportId.moshi)
            val koin = GlobalContext.get()
            val registered = kotlinx.coroutines.runBlocking {
                koin.get<sportid.network.AuthApi>().register(mapOf("email" to "ann@example.org", "password" to "secret-password",
                    "first_name" to "Ann", "last_name" to "Lee", "date_of_birth" to "1990-01-01", "country" to "nl"))
            }
            session.AppSession.defaultPreferences.edit().also { TokenSaver(registered.apiToken)(it) }.commit()

            val viewModel = ImageViewModel(koin.get()).apply { type = ImageViewModel.Type.ACCOUNT }
            kotlinx.coroutines.runBlocking { nu.veldezo.sportid.image.uploadImageCoroutine(viewModel, byteArrayOf(1, 2, 3)) }

            assertEquals(true, viewModel.uploadSuccess.value)
            koin.get<SportIdDatabase>().query("SELECT avatar_thumbnail FROM user", null).use {
                it.moveToFirst()
                org.junit.Assert.assertTrue(it.getString(0).startsWith(server.baseUrl + "files/"))
            }
        } finally {
            server.stop()
        }
    }
}
