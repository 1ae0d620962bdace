/*
 * Abstract Fragment base that connects Hilt dependency injection to the fragment lifecycle. On the
 * first attach callback it wraps the host context, lazily creates a FragmentComponentManager,
 * casts its component to this screen's injector and injects once. From then on, getContext and the
 * layout inflater return that wrapper, and the default ViewModel factory goes through Hilt.
 */
package nu.veldezo.event_core.feature.onboarding.name;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import anonymousnamedi.OnboardingAnonymousNameFragment_GeneratedInjector;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_OnboardingAnonymousNameFragment extends Fragment
        implements GeneratedComponentManager<Object> {
  /**
   * Built once by initializeComponentContext and returned by getContext after that.
   */
  public ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper even after the base context becomes null.
   */
  public boolean contextCreated;

  /**
   * Volatile so a thread that sees it non-null in the unlocked check also sees a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_OnboardingAnonymousNameFragment() {}

  public Hilt_OnboardingAnonymousNameFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A repeated attach must come from the activity the existing wrapper already points at, so
    // reattaching to a new activity fails here.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    // Inject only once, on whichever attach callback runs first
    if (!injected) {
      injected = true;
      // The component must implement this screen's injector, or the cast throws
      // ClassCastException.
      OnboardingAnonymousNameFragment_GeneratedInjector injector = (OnboardingAnonymousNameFragment_GeneratedInjector) generatedComponent();
      OnboardingAnonymousNameFragment fragment = (OnboardingAnonymousNameFragment) this;
      injector.injectOnboardingAnonymousNameFragment();
    }
  }
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      OnboardingAnonymousNameFragment_GeneratedInjector injector = (OnboardingAnonymousNameFragment_GeneratedInjector) generatedComponent();
      OnboardingAnonymousNameFragment fragment = (OnboardingAnonymousNameFragment) this;
      injector.injectOnboardingAnonymousNameFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the component wrapper as their context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check keeps two threads from each creating one.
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
      // Set only together with the wrapper, so the value read on the first attach sticks for the
      // fragment's life.
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach there is no context unless the wrapper may still be created
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModel creation goes through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
