/*
 * Gives a fragment subclass a lazily built dependency component and a context wrapper tied to it.
 * On attach, the wrapper is created and the generated component, cast to Callback, is executed
 * once per instance. getContext and onGetLayoutInflater both hand out the wrapped context, and the
 * default ViewModel factory is routed through DefaultViewModelFactories.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import app.click.Callback;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingsEditProfileCountryFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read from the base context when the wrapper is first built; when true, getContext skips its
     * unattached null return and builds the wrapper anyway.
     */
    public boolean disableGetContextFix;
    /**
     * Shared by both onAttach overloads so the component callback executes at most once, even when
     * both run for one attach.
     */
    public boolean injected = false;

    // Creates the component context wrapper on first use
    public final void inject() {
        if (componentContextWrapper == null) {
            Context baseContext = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the fast path avoids the lock once the manager exists, and the
        // second check inside stops two threads from each building one.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it, so it stays available to
        // DefaultViewModelFactories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ContextWrapper componentContextWrapper;

    public Hilt_SettingsEditProfileCountryFragment() {}

    @Override
    public final Context getContext() {
        // Not attached yet and the fix is enabled: there is no context to wrap
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentContextWrapper;
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            Callback injectedFragment = (Callback) generatedComponent();
            SettingsEditProfileCountryFragment fragment = (SettingsEditProfileCountryFragment) this;
            injectedFragment.execute();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContextWrapper;
        // On the first attach the wrapper is null and the check passes; a later attach to a
        // different activity fails here before the old wrapper is reused.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!injected) {
            injected = true;
            Callback injectedFragment = (Callback) generatedComponent();
            SettingsEditProfileCountryFragment fragment = (SettingsEditProfileCountryFragment) this;
            injectedFragment.execute();
        }
    }

    public Hilt_SettingsEditProfileCountryFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the original inflater's settings while making views inflated by this
        // fragment see the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
