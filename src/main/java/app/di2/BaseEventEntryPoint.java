/*
 * Combines Hilt's activity entry points, the fragment component builder entry point,
 * ActivityComponent and MainActivityCallback into one abstract type; subclasses must report view
 * model class names, supply a ComponentBuilder and release their component.
 */
package app.di2;

import app.main.actions.MainActivityCallback;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

public abstract class BaseEventEntryPoint implements DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, MainActivityCallback, ActivityComponent {
  public abstract Set<String> viewModelClassNames();

  public abstract ComponentBuilder componentBuilder();

  public abstract void releaseComponent();
}
