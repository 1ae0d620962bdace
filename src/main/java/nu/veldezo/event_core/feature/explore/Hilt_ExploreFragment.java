package nu.veldezo.event_core.feature.explore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.g1_2;

import c2.a_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import explore.ExploreFragment_GeneratedInjector;

import components.ComponentProvider;

import util.ContextUtils;

public abstract class Hilt_ExploreFragment extends Fragment implements ComponentProvider {

  public ViewComponentManager$FragmentContextWrapper componentContext;

  public boolean parentContextAvailable;

  public volatile dagger.hilt.android.internal.managers.f componentManager;

  public final Object componentLock = new Object();

  // Guards the one-time injector call from either attach path.
  public boolean injected = false;

  public Hilt_ExploreFragment() {
  }

  @Override
  public final void F(Activity activity) {
    T = true;

    ViewComponentManager$FragmentContextWrapper componentContext = this.componentContext;
    a_2.t(componentContext == null
        || dagger.hilt.android.internal.managers.f.b(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    if(!injected) {
      injected = true;
      ExploreFragment_GeneratedInjector injector = (ExploreFragment_GeneratedInjector) generatedComponent();
      ExploreFragment fragment = (ExploreFragment) this;
      injector.injectFragment();
    }
  }

  @Override
  public final void G(Context context) {
    super.G(context);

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
  public final LayoutInflater M(Bundle savedInstanceState) {
    LayoutInflater inflater = super.M(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object generatedComponent() {
    if(componentManager == null) {
      synchronized (componentLock) {
        if(componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.f(this);
        }
      }
    }
    return componentManager.f();
  }

  public final void ensureContextWrapper() {
    if(componentContext == null) {
      componentContext = new ViewComponentManager$FragmentContextWrapper(super.m(), this);
      parentContextAvailable = ContextUtils.hasContext(super.m());
    }
  }

  @Override
  public final Context m() {
    if(super.m() == null && !parentContextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public final g1_2.b_2 p() {
    return v9.a_2.a(this, super.p());
  }

  public Hilt_ExploreFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
