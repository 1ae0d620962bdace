package app.util

import base.CollectionUtils.mapCapacity
import base.CollectionUtils.singletonMapOf
import base.CollectionUtils.toSingletonMap
import java.io.File

val File.nameWithoutExtension: String
    get() = name.substringBefore(".")

fun <K, V> pairsToMap(vararg pairs: Pair<K, V>): Map<K, V> = if (pairs.isNotEmpty()) pairs.toMap(LinkedHashMap(mapCapacity(pairs.size))) else emptyMap()

fun <K, V> pairsToLinkedMap(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = pairs.toMap(LinkedHashMap(mapCapacity(pairs.size)))

fun File.imageCacheDir(): File {
    var relative = File("image_cache")
    val path = relative.path
    var separatorIndex = path.indexOf(File.separatorChar, 0, false)
    // Length of the root part of the relative path, 0 when it has none
    val rootLength = if (separatorIndex == 0) {
        if (path.length > 1 && path[1] == File.separatorChar) {
            val hostEnd = path.indexOf(File.separatorChar, 2, false)
            if (hostEnd >= 0) {
                separatorIndex = path.indexOf(File.separatorChar, hostEnd + 1, false)
                if (separatorIndex >= 0) separatorIndex + 1 else path.length
            } else {
                1
            }
        } else {
            1
        }
    } else if (separatorIndex <= 0 || path[separatorIndex - 1] != ':') {
        if (separatorIndex == -1 && path.endsWith(':')) path.length else 0
    } else {
        separatorIndex + 1
    }
    // A path without root is placed inside this directory
    if (rootLength <= 0) {
        val base = toString()
        relative = if (base.isNotEmpty() && !base.endsWith(File.separatorChar)) {
            File("$base${File.separatorChar}$relative")
        } else {
            File(base + relative)
        }
    }
    return relative
}

/** Returns a map with the pairs of this list as key-values, in list order. */
fun <K, V> ArrayList<Pair<K, V>>.listToMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> singletonMapOf(get(0))
        else -> LinkedHashMap<K, V>(mapCapacity(size)).also {
            putPairs(this, it)
        }
    }
}

fun <K, V> putPairs(pairs: ArrayList<Pair<K, V>>, destination: LinkedHashMap<K, V>) {
    for (pair in pairs) destination.put(pair.first, pair.second)
}

/** Return a read-only map initialized with the contents of the given [Map]. */
fun <K, V> Map<K, V>.toMapCopy(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> toSingletonMap(this)
        else -> toLinkedMap()
    }
}

fun <K, V> Map<K, V>.toLinkedMap(): LinkedHashMap<K, V> = LinkedHashMap(this)
