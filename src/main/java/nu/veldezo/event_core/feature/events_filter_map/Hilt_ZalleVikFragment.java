/*
 * Gives a fragment dependency injection through Dagger Hilt: on attach it wraps the host context,
 * lazily builds a FragmentComponentManager and injects members once per instance. getContext,
 * onGetLayoutInflater and the view-model factory all route through the component, so views and
 * view models see the wrapped context. The wrapper and the component are each created on first
 * need and then reused, and the injected flag keeps injection from repeating when the fragment
 * attaches again.
 */
package nu.veldezo.event_core.feature.events_filter_map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import zallevik.ui.ZalleVikFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ZalleVikFragment extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   public boolean disableGetContextFix;
   /**
    * Volatile so that the double-checked locking in generatedComponent hands other threads a fully
    * built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock;
   public boolean injected;

   public Hilt_ZalleVikFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   public Hilt_ZalleVikFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   public final void initializeComponentContext() {
      // Only the first call creates the wrapper; later calls keep it even if the base context
      // changed, which onAttach(Activity) checks for.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // While detached this returns null unless the fix flag, read when the wrapper was first
      // built, is set; in that case the wrapper is returned instead.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so that view models can be created through the fragment's
      // component.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // The check fails only when a wrapper exists and its activity differs from the new one; with
      // no wrapper yet, the first attach always passes.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(
         sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initializeComponentContext();
      // Members are injected only once per instance
      if (!this.injected) {
         this.injected = true;
         // The component is cast to the injector interface; injection runs only on the first
         // attach.
         ZalleVikFragment_GeneratedInjector injector = (ZalleVikFragment_GeneratedInjector) this.generatedComponent();
         ZalleVikFragment fragment = (ZalleVikFragment) this;
         injector.injectZalleVikFragment();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      // Same one-time injection path as the Activity overload, but without the same-activity
      // check.
      if (!this.injected) {
         this.injected = true;
         ZalleVikFragment_GeneratedInjector injector = (ZalleVikFragment_GeneratedInjector) this.generatedComponent();
         ZalleVikFragment fragment = (ZalleVikFragment) this;
         injector.injectZalleVikFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater onto a wrapped context so that views inflated here resolve the
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
