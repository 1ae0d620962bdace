/*
 * Makes JalnoRexBottomSheetFragment injectable: whichever onAttach runs first creates the context
 * wrapper and triggers injection once, and generatedComponent builds the FragmentComponentManager
 * lazily. getContext and onGetLayoutInflater hand out Hilt's wrapped contexts in place of the
 * host's.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail;

// The Hilt base that Hilt generates for JalnoRexBottomSheetFragment (@AndroidEntryPoint): the component context, the
// one-time injection through the fragment component (app.jalnorex.JalnoRexBottomSheetFragmentEntryPoint) and the
// Hilt view model factory.

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import app.jalnorex.JalnoRexBottomSheetFragmentEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_JalnoRexBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContextWrapper around the host context, and returned by getContext from
     * then on.
     */
    public ContextWrapper componentContext;

    /**
     * When true, getContext returns the wrapper even after the host context is gone.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads, so only the first one injects.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Comparing the activity behind an existing wrapper makes a fragment reattached to another
        // activity fail here instead of keeping the old activity's component.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            JalnoRexBottomSheetFragmentEntryPoint entryPoint = (JalnoRexBottomSheetFragmentEntryPoint) generatedComponent();
            JalnoRexBottomSheetFragment fragment = (JalnoRexBottomSheetFragment) this;
            entryPoint.injectJalnoRexBottomSheetFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // For an activity host, super.onAttach(context) calls onAttach(Activity) above, which
        // injects first; this check then skips a second injection.
        if (!this.injected) {
            this.injected = true;
            JalnoRexBottomSheetFragmentEntryPoint entryPoint = (JalnoRexBottomSheetFragmentEntryPoint) generatedComponent();
            JalnoRexBottomSheetFragment fragment = (JalnoRexBottomSheetFragment) this;
            entryPoint.injectJalnoRexBottomSheetFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives inflated views a context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            // super.getContext is used here because getContext is overridden to return this
            // wrapper.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field keeps one manager per fragment even if
        // threads race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // After detach the host context is null, so null is returned; if the fix is disabled, the
        // old wrapper is returned instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates its own view models and falls back on the fragment's default
        // factory for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_JalnoRexBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
