package base

import java.util.Collections

/** Sizes and small copies for the maps that the app builds from pairs. */
object CollectionUtils {
    /** The initial capacity of a hash map that holds [expectedSize] entries without rehashing. */
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < 1 shl 30 -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }

    /** A read-only map holding the one pair. */
    fun <K, V> singletonMapOf(pair: Pair<K, V>): Map<K, V> = Collections.singletonMap(pair.first, pair.second)

    /** A read-only copy of a map that holds one entry. */
    fun <K, V> toSingletonMap(map: Map<K, V>): Map<K, V> =
        map.entries.iterator().next().let { Collections.singletonMap(it.key, it.value) }
}
