package nu.veldezo.event_core.feature.shortcut;

import shortcut.ShortcutDetailEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import c2.a_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import y9.b_2;

public abstract class Hilt_ShortcutDetailBottomSheetFragment extends EventBaseBottomSheetFragment implements b_2 {

    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean ignoreMissingBaseContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    public boolean injected;

    public Hilt_ShortcutDetailBottomSheetFragment(int __contentLayoutId) {
        super(__contentLayoutId);
        componentLock = new Object();
        injected = false;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.ignoreMissingBaseContext = t9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object f() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        a_2.t(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ShortcutDetailEntryPoint) f()).injectShortcutDetailBottomSheetFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ShortcutDetailEntryPoint) f()).injectShortcutDetailBottomSheetFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Without a base context, the wrapper is only handed out when the flag allows it
        if (super.getContext() == null && !this.ignoreMissingBaseContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory;
        factory = v9.a_2.a(this, super.getDefaultViewModelProviderFactory());
        return factory;
    }
}
