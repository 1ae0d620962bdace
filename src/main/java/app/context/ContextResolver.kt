package app.context

import android.content.Context
import network.Interceptor
import network.Resolution
import pipeline.Chain

/**
 * Takes a [Context] but does not use it; every request is passed on unchanged.
 */
class ContextResolver(context: Context) : Interceptor {
    override fun resolve(chain: Chain): Resolution = chain.proceed(chain.request)
}
