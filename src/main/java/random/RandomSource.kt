/*
 * Source of random bits whose DEFAULT forwards every call to the platform's source; the default
 * object is Serializable yet holds no state of its own.
 */
package random

import platform.platformImplementations
import java.io.Serializable

@PublishedApi
internal abstract class RandomSource {
    abstract fun nextBits(): Int

    internal class DefaultRandomSource : RandomSource(), Serializable {
        // Delegates to the platform default source
        override fun nextBits(): Int = PLATFORM_DEFAULT.nextBits()
    }

    companion object {
        val DEFAULT: DefaultRandomSource = DefaultRandomSource()
        val PLATFORM_DEFAULT: RandomSource = platformImplementations.defaultRandom()

    }
}
