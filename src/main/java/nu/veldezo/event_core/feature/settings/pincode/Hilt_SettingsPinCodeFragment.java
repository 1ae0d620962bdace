/*
 * Gives a fragment an injection component, plus a context wrapper tied to that component, and
 * injects the fragment when it attaches. Both onAttach overloads build the wrapper once and then
 * inject through the component at most once, guarded by the injected flag. getContext and
 * onGetLayoutInflater hand out the wrapper. View models get their factory through the library's
 * fragment factory.
 */
package nu.veldezo.event_core.feature.settings.pincode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import app.ui.pincode.SettingsPinCodeEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SettingsPinCodeFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;

    public boolean ignoreMissingBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_SettingsPinCodeFragment() {
    }

    public Hilt_SettingsPinCodeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs only while componentContext is null, so the wrapper and the flag are fixed on the first
     * call and kept afterwards.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ignoreMissingBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper left from an earlier attach must belong to the same activity, so reattaching
        // to a different activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag is set before injecting, so a later attach through either overload does not
        // inject again.
        if (!injected) {
            injected = true;
            ((SettingsPinCodeEntryPoint) generatedComponent()).injectSettingsPinCodeFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SettingsPinCodeEntryPoint) generatedComponent()).injectSettingsPinCodeFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapper makes views inflated by this fragment see the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Without a base context, the wrapper is only handed out when the flag allows it
        if (super.getContext() == null && !ignoreMissingBaseContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed in so the returned factory can fall back to
        // it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
