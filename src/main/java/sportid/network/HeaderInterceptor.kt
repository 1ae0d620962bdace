/*
 * Adds JSON accept, language, app version, OS and bearer-token headers to every OkHttp request
 * before passing it down the chain. Config values come from the injected ConfigBridge, and the
 * token comes from AppSession.
 */
package sportid.network

import android.os.Build
import app.sports.ConfigBridge
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import session.AppSession
import java.util.Locale

class HeaderInterceptor : Interceptor, KoinComponent {
    private val configBridge: ConfigBridge by inject()
    /**
     * Lazy, so the prefix is read from the bridge once, on the first request, and then reused.
     */
    private val headerPrefix = lazy { configBridge.headerPrefix() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = chain.request()
        val builder = initialRequest.newBuilder()

        builder.method(
            initialRequest.method,
            initialRequest.body
        )

        builder.addHeader("Accept", "application/json")

        // Runs on every request, before the version values below are read.
        configBridge.load()

        // Only the language code is sent, e.g. "en" for an en_US default locale.
        val acceptLanguage = Locale.getDefault().language
        builder.addHeader("Accept-Language", acceptLanguage)
        // With a prefix of "Abc", this header is named X-Abc-Version-Code.
        builder.addHeader("X-${headerPrefix.value}-Version-Code", configBridge.versionCode().toString())
        builder.addHeader("X-${headerPrefix.value}-Version-Name", configBridge.versionName())
        builder.addHeader("X-${headerPrefix.value}-Operating-System", "Android (API level ${Build.VERSION.SDK_INT})")

        // Without a session token, fall back to the stored unique identifier
        val authToken = AppSession.getAuthToken()?.token
            ?: AppSession.shouldBackupPreferences.getString("unique_identifier", null)

        // If there is neither a session token nor a stored identifier, the request goes out
        // without an Authorization header.
        if (authToken != null) {
            builder.addHeader("Authorization", "Bearer $authToken")
        }

        val request = builder.build()

        return chain.proceed(request)
    }
}
