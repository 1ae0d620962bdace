/*
 * Function object that fetches Analytics from the Koin container reachable through the given
 * ComponentCallbacks, with no qualifier or parameters, on every invocation.
 */
package nu.veldezo.sportid.register

import android.content.ComponentCallbacks
import nu.veldezo.shared.analytics.Analytics
import org.koin.android.ext.android.getKoin

internal class SettingsProvider(private val callbacks: ComponentCallbacks) : () -> Analytics {
    override fun invoke(): Analytics {
        val scope = callbacks.getKoin()
        val analytics: Analytics = scope.get(Analytics::class, null, null)
        return analytics
    }
}
