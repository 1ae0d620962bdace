package app.network.model

import com.squareup.moshi.Moshi
import di.f
import java.lang.reflect.Type
import com.squareup.moshi.Types
import nu.veldezo.shared.data.model.PagedCollection

class PagedCollectionConverterFactory(private val moshi: Moshi) : f.a_2() {

    override fun b(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: di.b0_2
    ): f<zg.b0_2, *>? {
        return if (Types.getRawType(type) == PagedCollection::class.java) {
            PagedCollectionConverter<Any>(moshi, type)
        } else null
    }
}
