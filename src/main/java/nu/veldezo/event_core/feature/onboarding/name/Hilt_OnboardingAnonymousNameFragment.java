package nu.veldezo.event_core.feature.onboarding.name;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import anonymousnamedi.OnboardingAnonymousNameFragment_GeneratedInjector;

import c2.a_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import y9.b_2;

public abstract class Hilt_OnboardingAnonymousNameFragment extends Fragment
        implements b_2 {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean contextCreated;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_OnboardingAnonymousNameFragment() {}

  public Hilt_OnboardingAnonymousNameFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    mCalled = true;
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    a_2.t(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    // Inject only once, on whichever attach callback runs first
    if (!injected) {
      injected = true;
      OnboardingAnonymousNameFragment_GeneratedInjector injector = (OnboardingAnonymousNameFragment_GeneratedInjector) f();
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
      OnboardingAnonymousNameFragment_GeneratedInjector injector = (OnboardingAnonymousNameFragment_GeneratedInjector) f();
      OnboardingAnonymousNameFragment fragment = (OnboardingAnonymousNameFragment) this;
      injector.injectOnboardingAnonymousNameFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object f() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.f();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      contextCreated = t9.a_2.a(super.getContext());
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
    return v9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
