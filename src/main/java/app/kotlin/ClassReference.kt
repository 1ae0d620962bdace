/*
 * Wraps a Java Class as a ClassRef whose equality, hash and text come from that class alone, while
 * reading its members always throws UnsupportedOperationException.
 */
package app.kotlin

import kotlin.reflect.KCallable

/**
 * A class reference when Kotlin reflection is not available.
 */
class ClassReference(override val javaClass: Class<*>) : ClassRef {
    override val members: Collection<KCallable<*>>
        get() = throw UnsupportedOperationException()

    override fun equals(other: Any?): Boolean =
        other is ClassReference &&  javaClass == other.javaClass

    override fun hashCode(): Int =  javaClass.hashCode()

    override fun toString(): String =
         javaClass.toString() + " (Kotlin reflection is not available)"
}
