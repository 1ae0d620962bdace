package app;

import app.di2.ApplicationInjector;
import app.di2.EventAppComponent;
import app.imageloader.EventBaseApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import module.ApplicationModule;
import nu.veldezo.eventapp.EventApplication;

/**
 * Joins the application to its hand-written component (app.di2.EventAppComponent) the way Hilt's generated
 * Hilt_ application class does: the component is made on first use, the application's @Inject fields are filled
 * before EventBaseApplication.onCreate runs, and activities, fragments and services reach the component through
 * the application (GeneratedComponentManager).
 */
public abstract class BaseApplication extends EventBaseApplication implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new EventAppComponent(new ApplicationModule(BaseApplication.this));
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject((EventApplication) this);
    }
  }
}
