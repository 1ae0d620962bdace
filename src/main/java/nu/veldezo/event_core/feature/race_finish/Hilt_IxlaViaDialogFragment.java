/*
 * Wires Hilt injection into a dialog built on EventBaseDialogFragment. The first attach sets up a
 * context wrapper tied to this fragment and then injects through IxlaViaDialogInjector, obtained
 * from a component that is created lazily and only once. From then on, getContext returns that
 * wrapper, inflation uses a clone bound to it, and view models come from a factory that wraps the
 * default one.
 */
package nu.veldezo.event_core.feature.race_finish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import nu.veldezo.event_core.feature.base.EventBaseDialogFragment;

import ixlavia.IxlaViaDialogInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_IxlaViaDialogFragment extends EventBaseDialogFragment implements GeneratedComponentManager<Object> {
    public Hilt_IxlaViaDialogFragment(int i) {
        // The int is passed unchanged to the base dialog constructor.
        super(i);
    }

    /**
     * The ContextWrapper for this DialogFragment.
     */
    public ContextWrapper contextWrapper;

    public boolean isHiltContext;

    /**
     * Declared volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Keeps injection to a single run, because both onAttach overloads test and set it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, it must trace back to the activity now attaching; otherwise
        // the check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Context setup comes before component lookup and injection in both overloads.
        initContextWrapper();
        if (!injected) {
            injected = true;
            IxlaViaDialogInjector injector = (IxlaViaDialogInjector) generatedComponent();
            IxlaViaDialogFragment ixlaViaDialogFragment = (IxlaViaDialogFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            IxlaViaDialogInjector injector = (IxlaViaDialogInjector) generatedComponent();
            IxlaViaDialogFragment ixlaViaDialogFragment = (IxlaViaDialogFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a fragment-bound wrapper context gives views inflated here the
        // fragment's scope.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops a racing thread from replacing a manager
        // that another thread has just created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Created once from the host context; both this and the flag below stay fixed
            // afterwards.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned only when no host context is present and isHiltContext is false.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is kept as a fallback inside Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
