package app.context

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response as Resolution
import okhttp3.Interceptor.Chain

/**
 * Takes a [Context] but does not use it; every request is passed on unchanged.
 */
class ContextResolver(context: Context) : Interceptor {
    override fun intercept(chain: Chain): Resolution = chain.proceed(chain.request())
}
