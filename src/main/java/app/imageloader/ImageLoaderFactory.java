/*
 * Builds the app's Coil image loader from the owning application's context, with automatic
 * precision and a 100 ms crossfade. The OkHttp client is supplied through a lambda, so it and its
 * cache from ImageCacheFactory are created only when that initializer is called.
 */
package app.imageloader;

import android.content.Context;

import coil.ImageLoader;
import coil.size.Precision;
import okhttp3.OkHttpClient;

/**
 * Image loader factory that sets the precision of all Coil requests to AUTOMATIC.
 */
public final class ImageLoaderFactory implements coil.ImageLoaderFactory {

    public final EventBaseApplication owner;

    public ImageLoaderFactory(EventBaseApplication owner) {
        this.owner = owner;
    }

    /**
     * Creates a new image loader.
     */
    @Override
    public ImageLoader newImageLoader() {
        Context applicationContext = owner.getApplicationContext();
        ImageLoader.Builder imageLoaderBuilder = new ImageLoader.Builder(applicationContext);
        imageLoaderBuilder.precision(Precision.AUTOMATIC);
        imageLoaderBuilder.crossfade(100);
        ImageCacheFactory factory = new ImageCacheFactory(owner);
        // Each call of the initializer builds a new client with a cache taken from the single
        // factory created above.
        imageLoaderBuilder.okHttpClient(() -> new OkHttpClient.Builder().cache(factory.invoke()).build());
        return imageLoaderBuilder.build();
    }
}
