/*
 * Abstract Fragment base for the role screen that hooks Hilt injection into attach, context
 * lookup, layout inflation and ViewModel creation. The first attach builds a context wrapper,
 * creates the component manager on demand and runs this screen's injector once. The wrapper, the
 * manager and the injected flag are per-instance state, each set a single time.
 */
package nu.veldezo.event_core.feature.onboarding.role;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import roledi.OnboardingRoleFragment_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_OnboardingRoleFragment extends Fragment
        implements GeneratedComponentManager<Object> {
  /**
   * Lazily created wrapper around the host context; stays non-null once set.
   */
  public ContextWrapper componentContext;

  /**
   * Lets getContext return the wrapper after detach when the flag check reports true.
   */
  public boolean contextCreated;

  /**
   * Created under componentManagerLock; volatile makes the unlocked read in generatedComponent see
   * a complete object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_OnboardingRoleFragment() {}

  public Hilt_OnboardingRoleFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws if a second attach brings a different activity than the one behind the current
    // wrapper.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    // Inject only once, on whichever attach callback runs first
    if (!injected) {
      injected = true;
      OnboardingRoleFragment_GeneratedInjector injector = (OnboardingRoleFragment_GeneratedInjector) generatedComponent();
      OnboardingRoleFragment fragment = (OnboardingRoleFragment) this;
      injector.injectOnboardingRoleFragment();
    }
  }
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Casting fails with ClassCastException if the component does not implement the role
      // injector.
      OnboardingRoleFragment_GeneratedInjector injector = (OnboardingRoleFragment_GeneratedInjector) generatedComponent();
      OnboardingRoleFragment fragment = (OnboardingRoleFragment) this;
      injector.injectOnboardingRoleFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the component wrapper so inflated views resolve it as their context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The first check avoids locking on later calls, and the second inside the lock ensures only
    // one manager is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated only when the wrapper is first made, using the base context of that moment.
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach there is no context unless the wrapper may still be created
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    // Creates the wrapper if getContext is called before any attach callback has run.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Default ViewModel factory is passed into Hilt's fragment factory so injected ViewModels can
    // be created.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
