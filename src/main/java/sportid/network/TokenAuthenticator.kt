package sportid.network

import app.sportid.SportId
import app.ext.edit
import app.sync.UserSyncer
import logging.Logger
import nu.veldezo.sportid.data.model.AuthToken
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import session.AppSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TokenAuthenticator : Authenticator, KoinComponent {
    private val authService: UserSyncer by inject()

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // A refused refresh (it carries the stored token too) is not refreshed again: refreshSession logs out
        if (response.request.url.encodedPath.endsWith("v1/token/refresh")) return null
        // If we're not logged in to the shared sportID account, we can't refresh it
        if (AppSession.getAuthToken() == null) {
            Logger.debug("AUTHENTICATOR: Not logged in with SportID")
        } else {
            val request = response.request
            val requestToken = request.header("Authorization")
                ?.removePrefix("Bearer")
                ?.trim()

            // Check if the shared token and the current session match
            // If they match, and we got denied, that means we need to refresh the sported/sportID token
            if (requestToken != null && requestToken == AppSession.getStoredToken()?.token) {
                Logger.debug("AUTHENTICATOR: Tokens match, start refresh")
                refreshSession()
            }

            val newRequest = request.newBuilder()

            // Now that we've refreshed (or not), inject a new token
            AppSession.getStoredToken()?.let {
                newRequest.header("Authorization", "Bearer ${it.token}")
            }

            return newRequest.build()
        }
        return null
    }

    fun refreshSession() {
        // First get and deserialize the stored token
        val token = AppSession.defaultPreferences.getString("token", null)?.let {
            AppSession.moshi.adapter(AuthToken::class.java).fromJson(it)
        }

        token?.let {
            // Now request to refresh it with the API
            val refreshResponse = authService.authService.refreshToken(
                mapOf(
                    "token" to it.token,
                    "refresh_token" to it.refreshToken
                )
            ).execute()

            if (refreshResponse.isSuccessful) {
                Logger.debug("AUTHENTICATOR: Refresh succeeded")

                // Store the refreshed token
                val apiToken = refreshResponse.body()?.apiToken
                AppSession.defaultPreferences.edit(true) {
                    putString("token", apiToken?.let {
                        AppSession.moshi.adapter(AuthToken::class.java).toJson(it)
                    })
                }
            } else if (!refreshResponse.isSuccessful) {
                Logger.debug("AUTHENTICATOR: Refresh failed, logging out")

                // Something went wrong, so we logout
                GlobalScope.launch {
                    SportId.logout(punchTokenLogout = false)
                }
            }
        }
    }
}
