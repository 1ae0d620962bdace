package app.imageloader;

import android.content.Context;

import coil.size.Precision;

/**
 * Image loader factory that sets the precision of all Coil requests to AUTOMATIC.
 */
public final class ImageLoaderFactory implements u2.h_2 {

    public final EventBaseApplication owner;

    public ImageLoaderFactory(EventBaseApplication owner) {
        this.owner = owner;
    }

    /**
     * Creates a new image loader.
     */
    @Override
    public u2.i_2 a() {
        Context applicationContext = owner.getApplicationContext();
        u2.g_2.a_2 imageLoaderBuilder = new u2.g_2.a_2(applicationContext);

        imageLoaderBuilder.b = e3.a_2.a(imageLoaderBuilder.b, null, Precision.AUTOMATIC, 32735);

        imageLoaderBuilder.b = e3.a_2.a(imageLoaderBuilder.b, new i3.a_2.a_3(100, 2), null, 32751);

        ImageCacheFactory factory = new ImageCacheFactory(owner);
        imageLoaderBuilder.c = new aa.h_2<>(factory);
        return imageLoaderBuilder.a();
    }
}
