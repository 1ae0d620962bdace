/*
 * Hilt calls savedStateHandle and viewModelLifecycle, then build; the resulting component shares
 * the singleton and activity-retained components and gets this view model's handle.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the view model component (EventViewModelFactory) for one view model with its SavedStateHandle. */
public final class ViewModelBuilder implements ViewModelComponentBuilder {
  public final EventAppComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Set by savedStateHandle and null until then, which build rejects.
   */
  public SavedStateHandle savedStateHandle;

  /**
   * Required before build, though it is not passed to the factory.
   */
  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelBuilder(EventAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
    // Null is rejected here, so build only ever sees a missing call, never a null handle.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public EventViewModelFactory build() {
    // Both checks throw if a setter was skipped, naming the missing type.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new EventViewModelFactory(singletonComponent, activityRetainedComponent, savedStateHandle);
  }
}
