/*
 * Gives the push message service its dependencies before it runs: onCreate injects first, and
 * injection reaches the service component through componentManager, which builds one
 * ServiceComponentManager per service on first use.
 */
package nu.veldezo.event_core.feature.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.di2.BaseServiceInjector;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Fills PushMessageService's @Inject fields from the service component when it is created, as Hilt's generated base does. */
public abstract class Hilt_PushMessageService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injecting before super.onCreate sets the fields before the messaging service's own start-up,
    // which comes before any message callback.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: once the volatile field is set, later calls skip the lock, and the
    // second check stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Guards against a second injection if inject is called again.
    if (!injected) {
      injected = true;
      ((BaseServiceInjector) generatedComponent()).injectPushMessageService((PushMessageService) this);
    }
  }
}
