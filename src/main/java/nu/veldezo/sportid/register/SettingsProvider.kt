package nu.veldezo.sportid.register

import android.content.ComponentCallbacks
import nu.veldezo.shared.analytics.Analytics

internal class SettingsProvider(private val callbacks: ComponentCallbacks) : () -> Analytics {
    override fun invoke(): Analytics {
        val scope = a9.a_2.w(callbacks)
        val analytics: Analytics = scope.a(null, Analytics::class, null)
        return analytics
    }
}
