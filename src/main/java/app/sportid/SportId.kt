/*
 * Singleton that builds Sport ID's Koin graph and runs logout and verification resend through a
 * UserSyncer got from Koin on first use. createDependencyTree has to run before api or moshi is
 * first touched, because both are resolved lazily from the running graph. Stopping Koin before
 * starting it lets the graph be rebuilt with a new config.
 */
package app.sportid

import android.app.Application
import app.ext.clearPreferences
import bridge.SportIdConfig
import nu.veldezo.sportid.SportIdDesign
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import app.ext.apiCall
import app.ext.dataOrNull
import app.sync.logoutV2
import app.sync.resendVerification
import logging.Logger
import session.AppSession
import app.sync.UserSyncer
import com.squareup.moshi.Moshi
import nu.veldezo.shared.data.network.Status
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.StringQualifier

object SportId : KoinComponent {
    /**
     * Resolved once under a lock, and the instance is then kept for the life of the process.
     */
    private val api: Lazy<UserSyncer> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val moshi: Moshi by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(StringQualifier("sport_id")) }

    suspend fun logout(punchTokenLogout: Boolean) {
        // The server is told about the logout only when asked and a token exists, and any failure
        // is only logged.
        if (punchTokenLogout) {
            AppSession.token?.let { token ->
                try {
                    apiCall { api.value.logoutV2(token, AppSession.getStoredToken()?.refreshToken.orEmpty()) }.let { response ->
                        when (response.status) {
                            Status.SUCCESS -> Logger.log("#LOGOUT# - Successful")
                            Status.ERROR -> Logger.log("#LOGOUT#\n${response.error?.message}")
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }

        // Local cleanup runs in every case: the analytics user and the user table are cleared and
        // both preference stores are wiped.
        api.value.analytics.user(null)
        api.value.userDao.clear()
        AppSession.defaultPreferences.clearPreferences()
        AppSession.shouldBackupPreferences.clearPreferences()
    }

    /** Starts Sport ID's object graph (Koin) for [application]: its network, database, repository and view models. */
    fun createDependencyTree(application: Application, config: SportIdConfig) {
        SportIdDesign.current = config.design
        // startKoin fails if a Koin app is already running, so any earlier graph is stopped first.
        stopKoin()
        startKoin {
            modules(module { sportIdDefinitions(application, config) })
        }
    }

    suspend fun resendVerification(email: String) =
        api.value.resendVerification(email).dataOrNull()
}
