package app.di2;

import hiltsupport.RetainedLifecycleImpl;
import providers.Provider;
import retained.RetainedLifecycle;

public final class ActivityRetainedComponent extends BaseServiceEntryPoint {
  public final EventAppComponent singletonComponent;

  public final ActivityRetainedComponent self = this;

  public Provider<RetainedLifecycle> provider;

  public ActivityRetainedComponent(EventAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;

    provider = dagger.internal.a_2.a(new RetainedStoreProvider<>());
  }

  @Override
  public ComponentBuilder componentBuilder() {
    return new ComponentBuilder(singletonComponent,
        self);
  }

  @Override
  public RetainedLifecycle retainedComponent() {
    return provider.get();
  }

  public static final class RetainedStoreProvider<T> implements Provider<T> {
    @Override
    public T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
