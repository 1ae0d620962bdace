package module;

import android.content.Context;

/** The application context that EventAppComponent's providers are built on (Hilt's ApplicationContextModule). */
public final class ApplicationModule {
  public final Context applicationContext;

  public ApplicationModule(Context applicationContext) {
    this.applicationContext = applicationContext;
  }
}
