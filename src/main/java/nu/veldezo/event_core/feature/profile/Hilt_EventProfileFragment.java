/*
 * Supplies the global profile event layout plus a Dagger Hilt component, a fragment-bound context
 * wrapper and a view-model factory. Either onAttach overload first builds the wrapper once, then,
 * guarded by the injected flag, lazily creates the component manager and calls retry() on the
 * component cast to Retryable. getContext and onGetLayoutInflater hand out such wrappers so
 * callers and inflated views see the fragment-bound context. The wrapper outlives detach, so
 * attaching to a different activity is rejected.
 */
package nu.veldezo.event_core.feature.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import preconditions.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.profile.handlers.Retryable;

import components.ComponentProvider;

import contexts.ContextUtils;

import viewmodels.HiltViewModelFactories;

public abstract class Hilt_EventProfileFragment extends Fragment implements ComponentProvider {
    /**
     * Created lazily in generatedComponent; volatile so the unlocked null check sees a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();


    public ViewComponentManager.FragmentContextWrapper contextWrapper;


    /**
     * Set before the first retry() call, so later attaches, including a second overload firing for
     * the same attach, skip it.
     */
    public boolean injected = false;

    /**
     * Holds ContextUtils.hasHiltContext of the base context when the wrapper was built; getContext
     * reads it when the base context is null.
     */
    public boolean hasHiltContext;
    public Hilt_EventProfileFragment() {
        super(com.mylaps.eventapp.westminster.R.layout.fragment_profile_event);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means first attach; otherwise the kept wrapper must resolve to this same
        // activity or checkState throws.
        boolean sameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();

        if (!injected) {
            injected = true;
            Retryable entryPoint = ((Retryable) generatedComponent());
            EventProfileFragment fragment = (EventProfileFragment) this;
            entryPoint.retry();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Retryable entryPoint = ((Retryable) generatedComponent());
            EventProfileFragment fragment = (EventProfileFragment) this;
            entryPoint.retry();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone resolve the fragment-bound wrapper instead of the
        // plain host context.
        return localInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: racing first callers still end up sharing a single manager.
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
        // Built only once, so later calls keep the first base context.
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(baseContext, this);
            this.hasHiltContext = ContextUtils.hasHiltContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context context = null;
        // Without a base context the wrapper is only handed out when the flag allows it.
        boolean z = (super.getContext() == null && !this.hasHiltContext) ? false : true;
        if (z) {
            initContextWrapper();
            context = this.contextWrapper;
        }
        return context;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with the Hilt helper so view models can be supplied by the
        // component.
        return HiltViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
