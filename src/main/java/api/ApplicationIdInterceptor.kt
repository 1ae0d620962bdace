/*
 * Stamps each outgoing OkHttp request with an ApplicationId header holding the configured id, then
 * passes the rebuilt request on.
 */
package api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ApplicationIdInterceptor(val applicationId: Long) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        builder.method(request.method, request.body)
        // addHeader appends, so any ApplicationId header already on the request is kept alongside
        // this one.
        builder.addHeader("ApplicationId", applicationId.toString())
        return chain.proceed(builder.build())
    }
}
