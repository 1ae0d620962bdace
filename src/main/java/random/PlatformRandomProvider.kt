/*
 * Supplies each thread its own java.util.Random, created on first access from that thread.
 */
package random

import java.util.Random

internal class PlatformRandomProvider : RandomProvider() {
    val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random get() = implStorage.get()
}
