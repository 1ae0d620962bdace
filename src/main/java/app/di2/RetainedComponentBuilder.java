/*
 * Builds Hilt's activity-retained component from the singleton component alone, so build takes no
 * further input.
 */
package app.di2;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
  public final EventAppComponent singletonComponent;

  public RetainedComponentBuilder(EventAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponent(singletonComponent);
  }
}
