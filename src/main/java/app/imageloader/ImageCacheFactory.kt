package app.imageloader

import android.os.StatFs
import app.util.imageCacheDir
import okhttp3.Cache

class ImageCacheFactory(
    val application: EventBaseApplication
) : () -> Cache {

    // Images take 2% of the cache volume, between 10 and 250 MB, as Coil's own disk cache does
    override fun invoke(): Cache {
        val directory = application.cacheDir.imageCacheDir().apply { mkdirs() }
        val volume = StatFs(directory.absolutePath).run { blockCountLong * blockSizeLong }
        return Cache(directory, (volume * 0.02).toLong().coerceIn(10L * 1024 * 1024, 250L * 1024 * 1024))
    }
}
