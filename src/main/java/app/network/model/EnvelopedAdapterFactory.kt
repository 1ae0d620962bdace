package app.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Type
import java.util.Collections
import nu.veldezo.shared.data.network.Enveloped

/**
 * A [JsonAdapter.Factory] that adds support for the [Enveloped] annotation to
 * deserialize data from objects wrapped in a JSON object.
 */
object EnvelopedAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        require(Enveloped::class.java.isAnnotationPresent(JsonQualifier::class.java)) { "${Enveloped::class.java} is not a JsonQualifier." }

        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        val annotation = annotations.find {
            (it as java.lang.annotation.Annotation).annotationType() == Enveloped::class.java
        } ?: return null

        // Remove the @Enveloped annotation so the next adapter doesn't try to handle it again
        val annotationsWithoutEnveloped =
            LinkedHashSet(annotations).apply { remove(annotation) }.run(Collections::unmodifiableSet)

        val delegate = moshi.nextAdapter<Any>(this, type, annotationsWithoutEnveloped)
        return EnvelopedAdapter(delegate)
    }

    /**
     * Adapter that deserializes objects wrapped in a JSON object.
     *
     * **NOTE**: The [toJson] method throws [UnsupportedOperationException].
     */
    class EnvelopedAdapter(
        private val delegate: JsonAdapter<*>
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader) = reader.run {
            beginObject()
            nextName()
            delegate.fromJson(reader).also { endObject() }
        }

        override fun toJson(writer: JsonWriter, value: Any?): Unit =
            throw UnsupportedOperationException("@Enveloped is only used to deserialize objects.")
    }
}
