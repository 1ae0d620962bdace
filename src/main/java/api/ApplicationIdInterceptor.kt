package api

import eh.f
import zg.r_2
import zg.v_2
import zg.z_2

class ApplicationIdInterceptor(val applicationId: Long) : r_2 {

    override fun b(chain: f): z_2 {
        val request: v_2 = chain.e
        val builder: v_2.a_2 = v_2.a_2(request)
        builder.e(request.b, request.d)
        builder.a("ApplicationId", applicationId.toString())
        return chain.b(builder.b())
    }
}
