/*
 * Gives ExploreFragment its Hilt dependency component: on attach it wraps the host context, then
 * injects only once through the component returned by generatedComponent(). The lazily built
 * FragmentComponentManager, the wrapped componentContext and the injected flag are shared by both
 * onAttach overloads, getContext and the inflater hook. ensureContextWrapper has to run before
 * getContext can return the wrapper, and the view model factory is Hilt's fragment factory layered
 * over the default one.
 */
package nu.veldezo.event_core.feature.explore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;

import explore.ExploreFragment_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ExploreFragment extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Stays null until the first ensureContextWrapper call and is never reset, so a later attach
   * reuses the first wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix; when true, getContext still returns the wrapper after
   * super.getContext() has become null.
   */
  public boolean parentContextAvailable;

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Monitor for the double-checked creation in generatedComponent; the volatile componentManager
   * makes the built manager visible to other threads.
   */
  public final Object componentLock = new Object();

  // Guards the one-time injector call from either attach path.
  public boolean injected = false;

  public Hilt_ExploreFragment() {
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper componentContext = this.componentContext;
    // A second attach must resolve to the same activity, because the kept wrapper is bound to the
    // first one; a retained fragment moved to a new activity fails here.
    Preconditions.checkState(componentContext == null
        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    // The wrapper is built before injection runs, so getContext already returns it during
    // injection.
    ensureContextWrapper();
    if(!injected) {
      injected = true;
      ExploreFragment_GeneratedInjector injector = (ExploreFragment_GeneratedInjector) generatedComponent();
      ExploreFragment fragment = (ExploreFragment) this;
      injector.injectFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    // Unlike the Activity overload, this path does not check that the activity is unchanged.
    ensureContextWrapper();
    if(!injected) {
      injected = true;
      ExploreFragment_GeneratedInjector injector = (ExploreFragment_GeneratedInjector) generatedComponent();
      ExploreFragment fragment = (ExploreFragment) this;
      injector.injectFragment();
    }
  }

  // Wraps the inflater so inflated views see the component context.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object generatedComponent() {
    if(componentManager == null) {
      synchronized (componentLock) {
        if(componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if(componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Once detached this returns null, as a plain Fragment would, unless parentContextAvailable is
    // true.
    if(super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models resolve through the component and other
    // view models fall back to the default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Fragment inflates this layout id in its default onCreateView.
   */
  public Hilt_ExploreFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
