/*
 * Builds the activity-level component in two steps. The caller first sets the activity, then calls
 * build(), which creates a MainActivityComponent from the two parent components given at
 * construction.
 */
package app.di2;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ComponentBuilder implements ActivityComponentBuilder {
  public final EventAppComponent singletonComponent;
  public final ActivityRetainedComponent activityRetainedComponent;

  public Activity activity;

  public ComponentBuilder(EventAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ComponentBuilder activity(Activity activity) {
    // checkNotNull throws on a null activity, so a null value is never stored in the field.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public MainActivityComponent build() {
    // This throws IllegalStateException if activity() was never called. The activity is checked
    // but not passed to the new component.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new MainActivityComponent(singletonComponent, activityRetainedComponent);
  }
}
