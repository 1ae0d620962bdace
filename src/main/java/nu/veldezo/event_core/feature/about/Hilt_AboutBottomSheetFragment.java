/*
 * Adds Hilt injection to the about bottom sheet. Each onAttach overload wraps the host context and
 * then injects the fragment once through AboutFragmentComponent. That component comes from a
 * FragmentComponentManager, which is created lazily under a lock. getContext and
 * onGetLayoutInflater hand out the wrapped context so lookups made through it can reach the
 * fragment's component. The default view model factory is routed through Hilt's fragment factory.
 */
package nu.veldezo.event_core.feature.about;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import app.about.AboutFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AboutBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once, on the first attach, and reused afterwards, so it stays bound to the first
     * host's context.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Read in initContextWrapper. When true, getContext returns the wrapper even when the fragment
     * has no host context.
     */
    public boolean disableGetContextFix;

    public Hilt_AboutBottomSheetFragment(int i10) {
        super(i10);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Reattaching to a different activity is rejected, because componentContext and the
        // injected objects belong to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag means injection runs only once, even if both onAttach overloads or repeated
        // attaches run.
        if (!injected) {
            injected = true;
            ((AboutFragmentComponent) generatedComponent()).injectAboutBottomSheetFragment((AboutBottomSheetFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((AboutFragmentComponent) generatedComponent()).injectAboutBottomSheetFragment((AboutBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterM = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context wrapped around this fragment, so views inflated from
        // it resolve the fragment's component.
        return layoutInflaterM.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterM, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix enabled, a fragment whose base context is null returns null instead of the
        // earlier wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
