/*
 * Attaches an injection component to a bottom sheet fragment and injects the fragment once when it
 * is attached. A lazily built component manager supplies the component, and a context wrapper
 * around the base context is created on first need. Both onAttach overloads create the wrapper
 * before injecting, and the injected flag keeps injection to one run. getContext, the layout
 * inflater and the default view model factory are all routed through the wrapper or the library.
 */
package nu.veldezo.event_core.feature.shortcut;

import shortcut.ShortcutDetailEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShortcutDetailBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;

    public boolean ignoreMissingBaseContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    public boolean injected;

    public Hilt_ShortcutDetailBottomSheetFragment(int __contentLayoutId) {
        super(__contentLayoutId);
        // The lock and the flag are assigned only after the superclass constructor returns, so
        // they are unset while that constructor runs.
        componentLock = new Object();
        injected = false;
    }

    public final void initializeComponentContext() {
        // Only the first call creates the wrapper and reads the flag; later calls keep both, even
        // if the base context has changed.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.ignoreMissingBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second check under the lock ensure one manager even if two
        // threads arrive together.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // When a wrapper already exists, its activity must be the one passed in; otherwise this
        // attach fails instead of reusing a context from an old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Setting the flag first means repeated attaches through either overload skip injection.
        if (!this.injected) {
            this.injected = true;
            ((ShortcutDetailEntryPoint) generatedComponent()).injectShortcutDetailBottomSheetFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ShortcutDetailEntryPoint) generatedComponent()).injectShortcutDetailBottomSheetFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the component-backed wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Without a base context, the wrapper is only handed out when the flag allows it
        if (super.getContext() == null && !this.ignoreMissingBaseContext) {
            // ignoreMissingBaseContext stays false until initializeComponentContext has run, so
            // before the first attach this returns null whenever there is no base context.
            return null;
        }
        // From here the wrapper is created on demand, so getContext can be called before onAttach
        // has set it up.
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory;
        // The superclass factory is handed to the library so it can be used as the fallback.
        factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        return factory;
    }
}
