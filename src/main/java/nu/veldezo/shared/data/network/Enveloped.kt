/*
 * Moshi qualifier, kept at runtime, for annotating classes or functions.
 */
package nu.veldezo.shared.data.network

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Enveloped
