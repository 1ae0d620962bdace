/*
 * Retrofit factory that handles only response types whose raw class is PagedCollection. It passes
 * the full generic type to PagedCollectionConverter. Returning null lets Retrofit try the next
 * registered factory.
 */
package app.network.model

import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import com.squareup.moshi.Types
import nu.veldezo.shared.data.model.PagedCollection

class PagedCollectionConverterFactory(private val moshi: Moshi) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return if (Types.getRawType(type) == PagedCollection::class.java) {
            // Moshi is driven by the passed type, not by the Any argument.
            PagedCollectionConverter<Any>(moshi, type)
        } else null
    }
}
