/*
 * Adds Hilt injection to a bottom sheet built on EventBaseBottomSheetFragment. Attaching creates a
 * context wrapper once and then injects through ProfileStartNumberBottomSheetInjector, which is
 * obtained from a lazily built per-fragment component. After that, getContext, the layout inflater
 * and the default view-model factory all route through Hilt's context and factory wrappers. The
 * fields are declared between the methods, but they are the same shared state: wrapper, flag, lock
 * and manager.
 */
package nu.veldezo.event_core.feature.profile.start_number;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import app.profile.startnumber.ProfileStartNumberBottomSheetInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProfileStartNumberBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager<Object> {
    public Hilt_ProfileStartNumberBottomSheetFragment(int i) {
        // The int is passed unchanged to the base bottom sheet constructor.
        super(i);
    }
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Guards against reuse across activities: a wrapper from a previous attach must resolve to
        // the same activity, or the check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Checking the flag keeps a second onAttach call, from either overload, from injecting
        // again.
        if (!injected) {
            injected = true;
            ProfileStartNumberBottomSheetInjector injector = (ProfileStartNumberBottomSheetInjector) generatedComponent();
            ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ProfileStartNumberBottomSheetInjector injector = (ProfileStartNumberBottomSheetInjector) generatedComponent();
            ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this sheet get a cloned inflater whose context is tied to the fragment
        // as well as to the original context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    public boolean isHiltContext;
    public ContextWrapper contextWrapper;
    @Override
    public final Context getContext() {
        // Returns null before attach or after detach, unless isHiltContext is true, in which case
        // it keeps returning the wrapper.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }
    public final void initContextWrapper() {
        // Only the first call creates the wrapper, so the fields are not rebuilt on later
        // attaches.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    /**
     * Volatile, because generatedComponent reads it outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null, and the second null check inside
        // makes sure just one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public boolean injected = false;
    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the default factory lets Hilt build its view models while the default factory
        // still serves any others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
