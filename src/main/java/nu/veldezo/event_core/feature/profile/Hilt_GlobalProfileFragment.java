/*
 * Gives the global profile layout a Dagger Hilt component, a fragment-bound context wrapper and a
 * view-model factory. On first attach either onAttach overload creates the wrapper once, then,
 * guarded by the injected flag, lazily builds the component manager and calls select() on the
 * component cast to Selectable. getContext and onGetLayoutInflater return wrappers from
 * FragmentComponentManager.createContextWrapper, so callers and inflated views see the
 * fragment-bound context. Because the wrapper is kept after detach, a later attach to a different
 * activity fails the state check.
 */
package nu.veldezo.event_core.feature.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import android.content.ContextWrapper;

import app.profile.handlers.Selectable;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_GlobalProfileFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built on first generatedComponent call; volatile so the unlocked check sees a complete
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();


    public ContextWrapper contextWrapper;


    /**
     * Flipped before select() runs, so select() happens once per instance even when both onAttach
     * overloads fire.
     */
    public boolean injected = false;

    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled on the base context at
     * wrapper creation; used by getContext when the base context is null.
     */
    public boolean hasHiltContext;
    public Hilt_GlobalProfileFragment() {
        super(com.mylaps.eventapp.westminster.R.layout.fragment_profile_global);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper marks the first attach; otherwise the stored wrapper must map to this
        // activity, else checkState throws with the message below.
        boolean sameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            Selectable s = (Selectable) generatedComponent();
            GlobalProfileFragment fragment = (GlobalProfileFragment) this;
            s.select();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Selectable s2 = (Selectable) generatedComponent();
            GlobalProfileFragment fragment2 = (GlobalProfileFragment) this;
            s2.select();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a fragment-bound wrapper makes views inflated here see this fragment's
        // context rather than the host's.
        return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock so concurrent first calls share one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // Runs its body once; later attaches reuse the first wrapper and flag.
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context context = null;
        // Without a base context the wrapper is only handed out when the flag allows it.
        boolean z = (super.getContext() == null && !this.hasHiltContext) ? false : true;
        if (z) {
            // Reached when a base context exists or the flag is true; the wrapper is created on
            // demand if missing.
            initContextWrapper();
            context = this.contextWrapper;
        }
        return context;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be supplied by the Hilt component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
