/*
 * Context-available listener that injects the owning activity's members through the activity's
 * generated component, guarded by the activity's injected flag.
 */
package app.main.actions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nu.veldezo.event_core.feature.main.MainActivity;

public final class MainActivityInjector implements OnContextAvailableListener {

    public final InjectableActivity activity;

    public MainActivityInjector(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        // The activity is injected only once.
        if (!injectableActivity.injected) {
            // The flag is set before injection, so a second callback is skipped. The casts throw
            // ClassCastException unless the component implements MainActivityCallback and the
            // activity is a MainActivity.
            injectableActivity.injected = true;
            ((MainActivityCallback) injectableActivity.generatedComponent()).injectMainActivity((MainActivity) this.activity);
        }
    }
}
