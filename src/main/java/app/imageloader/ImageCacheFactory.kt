package app.imageloader

import app.util.imageCacheDir
import filepath.FilePath
import imagecache.ImageDiskCache

class ImageCacheFactory(
    val application: EventBaseApplication
) : () -> ImageDiskCache {

    override fun invoke(): ImageDiskCache {
        return ImageDiskCache.Builder()
            .directory(
                FilePath.get(application.cacheDir.imageCacheDir())
            )
            .build()
    }
}
