/*
 * Holds the activity-retained scope: it keeps the app-wide component, builds one memoized
 * lifecycle provider when constructed, and hands out activity component builders. Each builder
 * carries both this component and the app-wide one down to the activity level.
 */
package app.di2;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;
import dagger.hilt.android.ActivityRetainedLifecycle;

public final class ActivityRetainedComponent extends BaseServiceEntryPoint {
  public final EventAppComponent singletonComponent;

  public final ActivityRetainedComponent self = this;

  public Provider<ActivityRetainedLifecycle> provider;

  public ActivityRetainedComponent(EventAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;

    // DoubleCheck memoizes the provider, so the first get() creates the RetainedLifecycleImpl and
    // every later call returns that same object for the life of this component.
    provider = dagger.internal.DoubleCheck.provider(new RetainedStoreProvider<>());
  }

  @Override
  public ComponentBuilder activityComponentBuilder() {
    return new ComponentBuilder(singletonComponent,
        self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return provider.get();
  }

  public static final class RetainedStoreProvider<T> implements Provider<T> {
    @Override
    public T get() {
      // The unchecked cast works only because this provider is used solely as a Provider of
      // ActivityRetainedLifecycle.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
