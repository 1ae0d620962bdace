package app.di2;

public final class ScopeHolder {
  public final EventAppComponent singletonComponent;

  public final MainActivityComponent scopeComponent;

  public ScopeHolder(EventAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent,
      MainActivityComponent scopeComponent) {
    this.singletonComponent = singletonComponent;

    this.scopeComponent = scopeComponent;

  }

}
