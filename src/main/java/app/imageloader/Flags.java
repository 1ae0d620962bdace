package app.imageloader;

import android.content.pm.ApplicationInfo;

import appcontext.AppContext;

public final class Flags {
    public static final Boolean FALSE = false;

    /** A development build: the running application is debuggable (a debug build's BuildConfig.DEBUG). */
    public static final boolean DEVELOPMENT = (AppContext.INSTANCE.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
}
