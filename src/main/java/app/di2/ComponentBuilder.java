package app.di2;

import builders.ActivityComponentBuilder;

public final class ComponentBuilder implements ActivityComponentBuilder {
  public final EventAppComponent singletonComponent;
  public final ActivityRetainedComponent activityRetainedComponent;

  public ComponentBuilder(EventAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
