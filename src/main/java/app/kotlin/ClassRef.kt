package app.kotlin

import kotlin.reflect.KDeclarationContainer

/** A declaration container backed by a Java class. */
public interface ClassRef : KDeclarationContainer {
    /** The `java.lang.Class` object corresponding to this class. */
    public val javaClass: Class<*>
}
